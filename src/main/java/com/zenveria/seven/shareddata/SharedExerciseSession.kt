/*
 * Describes one exercise entry by segment and circuit; only exerciseId can be reassigned, and both
 * heart-rate bounds default to null.
 */
package com.zenveria.seven.shareddata

data class SharedExerciseSession(
    var exerciseId: Int,
    val segment: Int,
    val duration: Int,
    val heartBoostAchieved: Boolean,
    val circuit: Int,
    val minHeartRate: Int? = null,
    val maxHeartRate: Int? = null
)
