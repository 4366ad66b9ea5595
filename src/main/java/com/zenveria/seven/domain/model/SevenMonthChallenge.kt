/*
 * Holds an immutable snapshot of a 210-day challenge. It keeps per-day records, the heart count,
 * progress counters and the pause allowance, and offers read-only queries over them. The query
 * methods treat the end of `days` as the most recent day: the date lookup counts back from there,
 * and the "last N days" sums read the final N entries. Progress percentages all go through
 * `calculateProgressPercent`.
 */
package com.zenveria.seven.domain.model

import com.zenveria.seven.core.utils.date.SevenDateUtils
import java.util.Date
import kotlin.math.floor
import kotlin.math.min

/**
 * Full challenge length in days, and the denominator for every progress percentage.
 */
private const val DAYS_PER_MONTH_CHALLENGE = 210

data class SevenMonthChallenge(
    val calculatedTimestamp: Long = 0,
    val days: ArrayList<SevenMonthChallengeDay> = ArrayList(),
    val challengeStartTimestamps: List<Long> = emptyList(),
    val isPaused: Boolean = false,
    val currentChallengeHeartsRaw: Int = 0,
    val daysForActiveChallenge: Int = 0,
    val daysForRecordChallenge: Int = 0,
    val pausedDaysLeft: Int = MAX_PAUSED_DAYS_YEARLY,
    val lastActiveChallengeDayTimestamp: Long = 0,
    val lastChallengeStartTimestamp: Long = 0,
) {
    /**
     * Dates in the future always give null.
     */
    fun getDayForDate(date: Date): SevenMonthChallengeDay? {
        if (date.time > System.currentTimeMillis()) {
            return null
        }
        // Counts back from the last entry by the date's day offset and forward by the days since
        // `calculatedTimestamp`. For example, 10 days, an offset of 2 and 1 elapsed day give 9 - 2
        // + 1 = 8.
        val index = (days.size - 1) - SevenDateUtils.daysFromDateFix(date)+ SevenDateUtils.daysBetweenDates(Date(calculatedTimestamp), Date())
        // An out-of-range index returns null rather than throwing.
        if (index < 0 || days.isEmpty() || index > days.size - 1) {
            return null
        }
        return days[index]
    }

    fun isChallengeActive() = getCurrentChallengeHearts() > 0

    fun isChallengeEmpty() = days.isEmpty()

    /**
     * Caps the raw count at 3, so a larger stored value still reads as 3 hearts.
     */
    fun getCurrentChallengeHearts() = min(INITIAL_DEFAULT_HEART_COUNT, currentChallengeHeartsRaw)

    fun getProgress() = calculateProgressPercent(daysForActiveChallenge)

    fun getProgressPreviousDay() = calculateProgressPercent(daysForActiveChallenge - 1)

    val progressDays: Int
        get() = daysForActiveChallenge

    /**
     * Gives 0 when the latest start is after the last active day, such as a restart with no active
     * day yet.
     */
    val progressMonths: Int
        get() = if (lastChallengeStartTimestamp > lastActiveChallengeDayTimestamp) 0 else SevenDateUtils.getMonthsBetweenDates(Date(lastChallengeStartTimestamp), Date(lastActiveChallengeDayTimestamp))

    fun getRecordProgress() = calculateProgressPercent(daysForRecordChallenge)

    /**
     * Reads the final `min(size, numDays)` entries. For example, size 5 and `numDays` 3 visit
     * indices 2, 3 and 4. A `numDays` of zero or less gives an empty range and returns 0.
     */
    fun getNumActiveDaysInLastDays(numDays: Int): Int {
        val count = min(days.size, numDays)
        var daysInLast = 0
        for (i in count - 1 downTo 0) {
            if (days[days.size - 1 - i].hasAnyWorkouts()) {
                ++daysInLast
            }
        }
        return daysInLast
    }

    /**
     * Uses the same trailing window, adding both workout sources per day.
     */
    fun getNumWorkoutsInLastDays(numDays: Int): Int {
        var count = min(days.size, numDays)
        var numWorkouts = 0
        for(i in count -1 downTo 0) {
            numWorkouts += days[days.size - 1 - i].numSevenWorkouts
            numWorkouts += days[days.size - 1 - i].numExternalWorkouts
        }
        return numWorkouts
    }

    fun getTotalCaloriesInLastDays(numDays: Int): Int {
        var count = min(days.size, numDays)
        var calories = 0
        for(i in count -1 downTo 0) {
            calories += days[days.size - 1 - i].caloriesTotal
        }
        return calories
    }

    fun getTotalDurationInLastDays(numDays: Int): Int {
        var count = min(days.size, numDays)
        var duration = 0
        for(i in count -1 downTo 0) {
            duration += days[days.size - 1 - i].secondsTotal
        }
        return duration
    }

    /**
     * Scans from newest to oldest and returns the first day within 24h of `date`, or 0 if none
     * matches.
     */
    fun getNumWorkoutsForDate(date: Date): Int {
        for (i in days.indices) {
            val day = days[days.size - 1 - i]
            if (SevenDateUtils.isLessThan24hBetween(Date(day.timestamp), date)) {
                return day.numSevenWorkouts + day.numExternalWorkouts
            }
        }
        return 0
    }

    /**
     * Blank requires no days, no active-day count and no recorded starts.
     */
    fun isChallengeBlank(): Boolean {
        return isChallengeEmpty() && daysForActiveChallenge == 0 && challengeStartTimestamps.isEmpty()
    }

    companion object {
        const val CHALLENGE_DEAD_HEART_COUNT = 0

        const val INITIAL_DEFAULT_HEART_COUNT = 3

        const val MAX_PAUSED_DAYS_YEARLY = 30

        const val PAUSE_EXEMPTION_TIMESTAMP = 1597190400000

        // Share of the full challenge in percent; any started progress shows at least 1.
        fun calculateProgressPercent(currDays: Int): Int {
            // For example, 21 days gives floor(10.0) = 10, while 1 day gives floor(0.476) = 0,
            // which then becomes 1.
            val percent = floor((currDays.toFloat() / DAYS_PER_MONTH_CHALLENGE.toFloat() * 100f).toDouble()).toInt()
            return if (percent == 0 && currDays > 0) 1 else percent
        }
    }
}
