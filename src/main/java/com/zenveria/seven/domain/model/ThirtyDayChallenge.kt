package com.zenveria.seven.domain.model

/**
 * A 30-day challenge with the user's progress in it.
 */
data class ThirtyDayChallenge(
    val challengeType: ThirtyDayChallengeType,
    val progress: ThirtyDayChallengeProgress,
) {
    fun currentDay(): Int = progress.currentDay()

    fun level(): Int = progress.level()

    fun challengeState(now: Long) = progress.challengeState(now)
}
