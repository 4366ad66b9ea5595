package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.model.instructor.Instructor

/**
 * The instructors split in two: those the user earned (or already used) and the rest.
 */
data class EarnedWithAvailableInstructors(
    val availableInstructors: List<Instructor>,
    val earnedInstructors: List<Instructor>,
)
