/*
 * Holds the exercise details screen state: the exercise list, the selected exercise and its index,
 * and the instructor variant.
 */
package com.zenveria.seven.legacy.ui.screens.exercisedetails

import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorModel
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel

/**
 * A default instance has an empty list, no selected exercise, index zero and the Female
 * instructor.
 */
data class ExerciseDetailsUiState(
    val selectedIndex: Int = 0,
    val selectedExercise: ExerciseListItemModel? = null,
    val exercises: List<ExerciseListItemModel> = listOf(),
    val instructorModel: ROInstructorModel = ROInstructorModel.Female
)
