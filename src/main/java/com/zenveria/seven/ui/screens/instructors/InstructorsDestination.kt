package com.zenveria.seven.ui.screens.instructors

import kotlinx.serialization.Serializable

/**
 * Navigation destinations for the Instructors section.
 */
sealed interface InstructorsDestination : java.io.Serializable {

    /**
     * List of all instructors.
     */
    @Serializable
    data object List : InstructorsDestination

    /**
     * Detail view of a specific instructor.
     * @property id The ID of the instructor to display
     */
    @Serializable
    data class Details(val id: Int) : InstructorsDestination
}
