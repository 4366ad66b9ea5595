/*
 * Groups a workout session's totals, timing and metadata with its per-exercise
 * SharedExerciseSession entries; many fields are nullable.
 */
package com.zenveria.seven.shareddata

/**
 * exerciseSession is a MutableList, so adding or removing entries after construction changes this
 * object's equals and hashCode results.
 */
data class SharedSevenWorkoutSession(
    val circuits: Int,
    val totalDuration: Int,
    val restDuration: Int,
    val hearthBoostsAchieved: Int?,
    val hearthBoostsAvailable: Int?,
    val hearthRateAverage: Int?,
    val activeCalories: Int?,
    val exerciseSession: MutableList<SharedExerciseSession>,
    val customWorkoutName: String?,
    val plan: String?,
    val workoutSevenId: Int?,
    val customWorkoutId: Int?,
    val startedAt: Long,
    val instructorId: Int,
    val note: String?,
    val difficultyFeedback: String?,
    val planWeek: Int?
)
