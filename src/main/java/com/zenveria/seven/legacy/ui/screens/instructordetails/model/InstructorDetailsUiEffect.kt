package com.zenveria.seven.legacy.ui.screens.instructordetails.model

/**
 * One-off events the instructor details screen reacts to.
 */
sealed interface InstructorDetailsUiEffect {
    data object InstructorSelected : InstructorDetailsUiEffect

    data class NavigateToInstructorWorkout(val localId: Int) : InstructorDetailsUiEffect
}
