/*
 * Holds a single session with its estimated seconds until start.
 */
package com.zenveria.seven.model.livesession

data class NextLiveSession(
    val id: Long,
    val timestamp: Long,
    val workoutId: Int,
    var secondsLeft: Int
)
