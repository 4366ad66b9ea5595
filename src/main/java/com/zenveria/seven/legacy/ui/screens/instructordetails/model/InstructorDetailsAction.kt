package com.zenveria.seven.legacy.ui.screens.instructordetails.model

/**
 * User actions on the instructor details screen.
 */
sealed interface InstructorDetailsAction {
    data object OnInstructorActionClick : InstructorDetailsAction

    data object OnListenClick : InstructorDetailsAction

    data object OnWorkoutClick : InstructorDetailsAction

    /** The header's back arrow; the screen handles it. */
    data object OnBackAction : InstructorDetailsAction
}
