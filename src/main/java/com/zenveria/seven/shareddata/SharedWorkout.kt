/*
 * Workout definition holding an ordered list of exercise ids plus one exerciseTime and one
 * restTime shared by them.
 */
package com.zenveria.seven.shareddata

data class SharedWorkout(
    val id: Int,
    val name: String,
    val exercisesIds: List<Int>,
    val exerciseTime: Int,
    val restTime: Int,
    val iconSuffixName: String
)
