/*
 * Records one day of a challenge: the hearts held, flags for gained or lost hearts, pause and
 * start, and workout counts, calories and seconds split between Seven and other sources.
 */
package com.zenveria.seven.domain.model

data class SevenMonthChallengeDay(
    val timestamp: Long = 0,
    val hearts: Int = 0,
    val addedHearts: Boolean = false,
    val lostHeart: Boolean = false,
    val paused: Boolean = false,
    val challengeStarted: Boolean = false,
    val caloriesSeven: Int = 0,
    val caloriesOther: Int = 0,
    val secondsSeven: Int = 0,
    val secondsOther: Int = 0,
    val numSevenWorkouts: Int = 0,
    val numExternalWorkouts: Int = 0,
    val workoutSessionIds: List<Int> = emptyList(),
) {
    fun didAddHearts() = addedHearts
    fun didLoseHeart() = lostHeart
    fun didStart() = challengeStarted
    fun isPaused() = paused
    /**
     * A day counts as the death day only when a heart was lost and none remain.
     */
    fun didChallengeDie() = lostHeart && hearts == 0
    /**
     * The death day still counts as active, even with zero hearts.
     */
    fun isChallengeActiveAtThisDay() = hearts > 0 || didChallengeDie()
    fun hasAnyWorkouts() = numExternalWorkouts > 0 || numSevenWorkouts > 0
    val caloriesTotal
        get() = caloriesSeven + caloriesOther
    val secondsTotal
        get() = secondsSeven + secondsOther
}
