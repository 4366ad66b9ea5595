package com.zenveria.seven.domain.model

import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState
import java.util.Calendar

/**
 * Progress in one 30-day challenge. Days run 1 to 30 per level: after day 30 of a level the next
 * day is day 1 of the next level.
 *
 * @param completedDays challenge days completed over all levels
 * @param lastActiveTimestamp epoch millis of the last completed challenge day, 0 if none
 * @param difficulty difficulty level 1 to 10 (10 is hardest)
 */
data class ThirtyDayChallengeProgress(
    val completedDays: Int = 0,
    val lastActiveTimestamp: Long = 0,
    val difficulty: Int = 6,
) {
    /** The challenge day to do next, 1 to 30. */
    fun currentDay(): Int = completedDays % DAYS_PER_LEVEL + 1

    /** The current level, starting at 1. */
    fun level(): Int = completedDays / DAYS_PER_LEVEL + 1

    /**
     * INACTIVE before the first day, COMPLETED once a level's 30 days are done, TODAY_COMPLETED when
     * the last day was done on the same local day as [now], else ACTIVE.
     */
    fun challengeState(now: Long): ChallengeState = when {
        completedDays == 0 -> ChallengeState.INACTIVE
        level() > 1 && currentDay() == 1 -> ChallengeState.COMPLETED
        isSameLocalDay(lastActiveTimestamp, now) -> ChallengeState.TODAY_COMPLETED
        else -> ChallengeState.ACTIVE
    }

    private fun isSameLocalDay(first: Long, second: Long): Boolean {
        val cal1 = Calendar.getInstance().apply { timeInMillis = first }
        val cal2 = Calendar.getInstance().apply { timeInMillis = second }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        const val DAYS_PER_LEVEL = 30

        /** A challenge of this type that was never joined. */
        fun notStarted(challengeType: ThirtyDayChallengeType): ThirtyDayChallenge =
            ThirtyDayChallenge(challengeType = challengeType, progress = ThirtyDayChallengeProgress())
    }
}
