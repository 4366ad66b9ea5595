package com.zenveria.seven.legacy.ui.screens.instructordetails.model

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.model.instructor.Instructor

/**
 * What the instructor details screen shows for one instructor.
 */
data class InstructorsDetailUiState(
    val instructor: Instructor,
    val associatedWorkout: Workout? = null,
    val isSelected: Boolean = false,
    val isDownloaded: Boolean = false,
    val isDownloading: Boolean = false,
    val isEarned: Boolean = false,
    val isVoiceOver: Boolean = false,
    val showStartWorkoutConfirmDialog: Boolean = false,
)
