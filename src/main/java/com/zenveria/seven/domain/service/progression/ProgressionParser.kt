/*
 * Turns the day-by-day workout history into one ProgressionResult in three passes over the same
 * list. A StatisticsParser pass gives lifetime totals and per-day figures,
 * parseSevenMonthChallenge gives hearts, pauses and challenge days, and a final loop in parse
 * gives streaks, plan week, earned instructors and 30-day challenge progress. The per-day lists
 * from the first two passes are read by position, so they must stay in step with the days list,
 * oldest first. The 30-day challenge state then follows from ThirtyDayChallengeProgress.
 */
package com.zenveria.seven.domain.service.progression

import com.zenveria.seven.domain.model.AchievementSummary
import com.zenveria.seven.domain.model.ProgressionResult
import com.zenveria.seven.domain.model.ProgressionWorkoutDay
import com.zenveria.seven.domain.model.SevenMonthChallenge
import com.zenveria.seven.domain.model.SevenMonthChallengeDay
import com.zenveria.seven.domain.model.ThirtyDayChallenge
import com.zenveria.seven.domain.model.ThirtyDayChallengeProgress
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.service.progression.parsers.SevenMonthChallengeDayState
import com.zenveria.seven.domain.service.progression.parsers.SevenMonthChallengeResult
import com.zenveria.seven.domain.service.progression.parsers.StatisticsParser
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager
import com.zenveria.seven.util.DateTimeUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.max

/**
 * Recalculates the whole progression from the day-by-day workout history (ported from the earlier
 * SevenMonthChallengeCalculator). Stateless: every [parse] call starts from scratch, so one
 * instance can be shared.
 */
class ProgressionParser {

    /**
     * @param days one entry per day, oldest first, up to the day containing [now]
     * @param now epoch millis the result is calculated for
     * @param lastPlanReset time of the last plan reset in seconds, 0 if never reset
     */
    fun parse(days: List<ProgressionWorkoutDay>, now: Long, lastPlanReset: Long): ProgressionResult {
        // With no history the result is an empty progression stamped with now, so none of the
        // passes below runs on an empty list.
        if (days.isEmpty()) return ProgressionResult.empty(kotlin.time.Instant.fromEpochMilliseconds(now)).copy(calculatedTimestamp = now)

        // The statistics pass runs first because the challenge days below take their calorie,
        // duration and workout counts from its per-day results.
        val statisticsParser = StatisticsParser(now)
        days.forEach { statisticsParser.parseDay(it) }
        val statistics = statisticsParser.result()

        val challengeResult = parseSevenMonthChallenge(days, now)
        val challengeDays = ArrayList<SevenMonthChallengeDay>()
        // Entry i of dayStates and of statistics.dayResults both stand for days[i], so a
        // dayResults list shorter than dayStates throws IndexOutOfBoundsException here.
        challengeResult.dayStates.forEachIndexed { index, state ->
            val dayStatistics = statistics.dayResults[index]
            challengeDays += SevenMonthChallengeDay(
                timestamp = state.timestamp,
                hearts = state.hearts,
                addedHearts = state.addedHearts,
                lostHeart = state.lostHeart,
                paused = state.paused,
                challengeStarted = state.challengeStarted,
                caloriesSeven = dayStatistics.caloriesSeven,
                caloriesOther = dayStatistics.caloriesOther,
                secondsSeven = dayStatistics.secondsSeven,
                secondsOther = dayStatistics.secondsOther,
                numSevenWorkouts = dayStatistics.numSevenWorkouts,
                numExternalWorkouts = dayStatistics.numExternalWorkouts,
                workoutSessionIds = dayStatistics.workoutSessionIds,
            )
        }
        // The challenge from the heart pass is kept, and only its days list is swapped for the
        // merged per-day entries.
        val sevenMonthChallenge = challengeResult.challenge.copy(days = challengeDays)

        // Streaks: a day with any workout extends the any-workout streak, a finished day without
        // one breaks it (from the pause cut-off date on, a pause no longer protects it). The
        // seven-workout streak breaks only on finished days without a seven workout.
        var anyStreak = 0
        // Start of the running any-workout streak; it is only published while the streak is above
        // 0.
        var anyStreakStart = 0L
        var highestAnyStreak = 0
        var sevenStreak = 0
        var highestSevenStreak = 0
        // Plan weeks count only seven workouts done in a plan since the last plan reset.
        var planWeek = 1
        // Highest plan week seen in the week being scanned; it is folded into planWeek when the
        // next week begins.
        var currentPlanWeek = 1
        // Set by a plan seven workout after the last reset, and cleared when a new week starts.
        var hadAnyNewSevenWorkoutInGlobalPlan = false
        val earnedInstructorIds = mutableListOf<Int>()
        var lastEarnedInstructorTimestamp = 0L
        var lastAnyWorkoutStartTimestamp = 0L
        var currentAnyWorkoutStreakStart = 0L
        // Challenge id to (completed days, session timestamp), overwritten by each later matching
        // session.
        val latestChallengeSessions = mutableMapOf<Int, Pair<Int, Long>>()

        // Days are walked oldest first, so later sessions overwrite earlier values in the map and
        // timestamps above.
        days.forEachIndexed { index, day ->
            val fixedDay = day.dayStartUtc
            // A day for which isLessThan24hFromNow is true is still open, so having no workout yet
            // does not break a streak.
            val isFinishedDay = !DateTimeUtils.isLessThan24hFromNow(Date(fixedDay))
            // Pause state comes from the heart pass, at the same index.
            val paused = challengeResult.dayStates[index].paused

            // Plan weeks advance only on the first day of a new week. Example: planWeek 1 and a
            // plan session tagged week 3 give max(2, 4) = 4 on the next week start.
            if (hadAnyNewSevenWorkoutInGlobalPlan && DateTimeUtils.isFirstDayOfWeek(Date(fixedDay))) {
                planWeek = max(planWeek + 1, currentPlanWeek + 1)
                hadAnyNewSevenWorkoutInGlobalPlan = false
                currentPlanWeek = 1
            }

            var hasAnyWorkout = false
            var hasSevenWorkout = false
            day.sessions.forEach { session ->
                hasAnyWorkout = true
                lastAnyWorkoutStartTimestamp = session.timestamp
                if (session.sessionType == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) {
                    hasSevenWorkout = true
                    // The instructor is earned only when the workout's instructor matches the one
                    // recorded in the session; the first time counts.
                    val instructorId = session.workout?.assignedInstructorId
                    // The instructor id must be non-null, equal the session's voice id and not be
                    // in the list yet. Only the first such session sets the earned timestamp.
                    if (instructorId != null && instructorId == session.instructorVoiceId && instructorId !in earnedInstructorIds) {
                        earnedInstructorIds += instructorId
                        lastEarnedInstructorTimestamp = session.timestamp
                    }
                    // Session timestamps are millis and lastPlanReset is seconds, so dividing by
                    // 1000 compares like units; sessions at or before the reset are ignored.
                    if (session.timestamp / 1000 > lastPlanReset && session.planId != null && session.planWeek != null) {
                        currentPlanWeek = max(session.planWeek, currentPlanWeek)
                        hadAnyNewSevenWorkoutInGlobalPlan = true
                    }
                    val challengeId = session.challengeId
                    // A challenge id of 0 and sessions without a day or level do not count as
                    // 30-day challenge progress.
                    if (challengeId != null && challengeId != 0 && session.challengeDay != null && session.challengeLevel != null) {
                        // Example: level 2, day 5 gives (2 - 1) * 30 + 5 = 35 completed days.
                        // ThirtyDayChallengeProgress reads that as level 2, current day 6.
                        val completedDays = (session.challengeLevel - 1) * ThirtyDayChallengeProgress.DAYS_PER_LEVEL + session.challengeDay
                        latestChallengeSessions[challengeId] = completedDays to session.timestamp
                    }
                }
            }

            if (hasAnyWorkout) {
                // The start is taken only on the first workout day after a break, so later days of
                // the streak keep it.
                if (anyStreak == 0) anyStreakStart = fixedDay
                anyStreak++
                highestAnyStreak = max(highestAnyStreak, anyStreak)
                currentAnyWorkoutStreakStart = anyStreakStart
            } else if (isFinishedDay && (!paused || fixedDay >= SevenMonthChallenge.PAUSE_EXEMPTION_TIMESTAMP)) {
                // Paused days before PAUSE_EXEMPTION_TIMESTAMP leave the streak as it is. From
                // that timestamp on, a pause no longer saves it.
                anyStreak = 0
                anyStreakStart = fixedDay
            }

            if (hasSevenWorkout) {
                sevenStreak++
                highestSevenStreak = max(highestSevenStreak, sevenStreak)
            } else if (isFinishedDay) {
                // The seven-workout streak ignores pauses entirely.
                sevenStreak = 0
            }
        }

        // Ids unknown to ThirtyDayChallengeType are dropped. The progress is that of the latest
        // matching session, not the highest.
        val thirtyDayChallenges = latestChallengeSessions.mapNotNull { (challengeId, latest) ->
            ThirtyDayChallengeType.fromIdOrNull(challengeId)?.let { type ->
                ThirtyDayChallenge(type, ThirtyDayChallengeProgress(completedDays = latest.first, lastActiveTimestamp = latest.second))
            }
        }

        // highestMonthsInChallenge uses integer division, so 95 record days give 3 months. A
        // 30-day challenge counts as completed once level() exceeds 1, i.e. from 30 completed
        // days.
        return ProgressionResult(
            calculatedTimestamp = now,
            currentAnyWorkoutStreakInDays = anyStreak,
            highestAnyWorkoutStreakInDays = highestAnyStreak,
            currentAnyWorkoutStreakStart = if (anyStreak > 0) currentAnyWorkoutStreakStart else 0L,
            currentSevenWorkoutStreakInDays = sevenStreak,
            highestSevenWorkoutStreakInDays = highestSevenStreak,
            sevenWorkoutsCompleted = statistics.sevenWorkoutSessions,
            anyWorkoutsCompleted = statistics.totalSessions,
            workoutsCircuits = statistics.totalCircuits,
            totalCalories = statistics.totalCalories,
            totalSevenWorkoutSeconds = statistics.sevenDuration,
            totalExternalWorkoutSeconds = statistics.externalDuration,
            lastAnyWorkoutStartTimestamp = lastAnyWorkoutStartTimestamp,
            popularWorkouts = statistics.popularWorkouts,
            earnedInstructorIds = earnedInstructorIds,
            lastEarnedInstructorTimestamp = lastEarnedInstructorTimestamp,
            planWeek = planWeek,
            numEarnedWorkoutsPending = challengeResult.numEarnedWorkoutsPending,
            sevenMonthChallenge = sevenMonthChallenge,
            achievementSummary = AchievementSummary(
                highestMonthsInChallenge = sevenMonthChallenge.daysForRecordChallenge / DAYS_PER_CHALLENGE_MONTH,
                heartRestoredByChallenge = challengeResult.heartsEverRestored,
                highestWorkoutStreakInDays = highestAnyStreak,
                highestDailyCircuits = statistics.maxCircuits,
                timeOfDay = statistics.timesOfDay,
                arenasCompleted = statistics.arenaDaysCompleted,
                completedThirtyDayChallengeIds = thirtyDayChallenges.filter { it.level() > 1 }.map { it.challengeType.id },
            ),
            thirtyDayChallenges = thirtyDayChallenges,
            totalTechniqueAverage = statistics.avgTechnique,
            totalStrengthAverage = statistics.avgStrength,
            totalCardioAverage = statistics.avgCardio,
            totalMobilityAverage = statistics.avgMobility,
        )
    }

    /**
     * Hearts, pauses and challenge days. A workout while no challenge is active starts a new one
     * with 3 hearts; each finished day without a workout and without a pause costs a heart; the
     * 1st of a month and heart events refill hearts (up to 3).
     */
    private fun parseSevenMonthChallenge(days: List<ProgressionWorkoutDay>, now: Long): SevenMonthChallengeResult {
        // 0 means no challenge has started yet, and values below 0 mean the last challenge has
        // ended. Only the stored day states and the result clamp it at 0.
        var hearts = 0
        var isPaused = false
        var pausedDaysLeft = SevenMonthChallenge.MAX_PAUSED_DAYS_YEARLY
        var daysForActiveChallenge = 0
        // Counts every day since the last challenge start, paused or not. A heart event copies it
        // back into daysForActiveChallenge.
        var daysFromChallengeStart = 0
        var daysForRecordChallenge = 0
        var heartRefillsOnFirst = 0
        var heartsEverRestored = false
        var lastActiveChallengeDayTimestamp = 0L
        var numEarnedWorkoutsPending = 0
        var sevenWorkoutsCompleted = 0
        // One entry per started challenge, in order; the last one becomes
        // lastChallengeStartTimestamp.
        val challengeStartTimestamps = mutableListOf<Long>()
        // Filled with exactly one state per day in days order, which parse relies on for its index
        // lookups.
        val dayStates = mutableListOf<SevenMonthChallengeDayState>()

        days.forEach { day ->
            val fixedDay = day.dayStartUtc
            val isFinishedDay = !DateTimeUtils.isLessThan24hFromNow(Date(fixedDay))
            var addedHearts = false
            var lostHeart = false
            var challengeStarted = false

            // Pause state carries over from day to day until a PAUSED or RESUMED status changes
            // it.
            when (day.pauseStatus) {
                PauseEventManager.DayPauseStatus.PAUSED -> isPaused = true
                PauseEventManager.DayPauseStatus.RESUMED -> isPaused = false
                else -> Unit
            }

            // reset paused days left when the reset period is over
            if (daysForActiveChallenge % 365 == 0) pausedDaysLeft = SevenMonthChallenge.MAX_PAUSED_DAYS_YEARLY

            // add hearts on first day of each month
            if (DateTimeUtils.getValueForField(Calendar.DAY_OF_MONTH, fixedDay, true) == 1 && hearts > 0) {
                // The monthly refill applies only while a challenge is alive (hearts above 0) and
                // sets the count to the full default.
                hearts = SevenMonthChallenge.INITIAL_DEFAULT_HEART_COUNT
                heartRefillsOnFirst++
                heartsEverRestored = true
                addedHearts = true
            }

            val heartConsume = day.heartConsumptionStatus
            // Heart events count only after a seven workout was seen on an earlier day; this day's
            // workouts are counted further down.
            if (heartConsume.status != HeartEventManager.DailyHeartConsumedStatus.NO_EVENTS && sevenWorkoutsCompleted > 0) {
                when (heartConsume.status) {
                    // CONSUMED adds its count, capped at the default, while CONSUMED_LEGACY
                    // refills to the default.
                    HeartEventManager.DailyHeartConsumedStatus.CONSUMED ->
                        hearts = minOf(hearts + heartConsume.count, SevenMonthChallenge.INITIAL_DEFAULT_HEART_COUNT)
                    HeartEventManager.DailyHeartConsumedStatus.CONSUMED_LEGACY ->
                        hearts = SevenMonthChallenge.INITIAL_DEFAULT_HEART_COUNT
                    else -> Unit
                }
                // A heart event sets the active-day count back to all days since the challenge
                // start, including paused ones.
                daysForActiveChallenge = daysFromChallengeStart
                addedHearts = true
            }

            day.sessions.forEach { session ->
                if (session.sessionType == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) sevenWorkoutsCompleted++
                // A workout while no challenge is active starts a new one. The ended challenge's
                // earned workouts are banked first.
                if (hearts <= 0) {
                    // Ending a dead challenge banks one pending workout per full 60 active days.
                    // Example: 130 days bank 2.
                    numEarnedWorkoutsPending += daysForActiveChallenge / DAYS_NEEDED_TO_UNLOCK_WORKOUT
                    challengeStarted = true
                    // Only the day's first session can start a challenge, because hearts are above
                    // 0 from here on.
                    hearts = SevenMonthChallenge.INITIAL_DEFAULT_HEART_COUNT
                    challengeStartTimestamps += session.timestamp
                    daysForActiveChallenge = 0
                    daysFromChallengeStart = 0
                    pausedDaysLeft = SevenMonthChallenge.MAX_PAUSED_DAYS_YEARLY
                }
            }
            // Any session, external or seven, keeps the day's hearts and can start a challenge.
            val hasAnyWorkouts = day.sessions.isNotEmpty()

            // dayStates still ends with the previous day here, because this day's state is
            // appended only at the end of the loop.
            if (isPaused) {
                // a paused day is not consumed when there were workouts and the previous day
                // wasn't paused
                if (!(hasAnyWorkouts && (dayStates.isEmpty() || !dayStates.last().paused)) && isFinishedDay) {
                    // With no pause days left, the pause ends, so this same empty day can then
                    // lose a heart below.
                    if (pausedDaysLeft > 0) pausedDaysLeft-- else isPaused = false
                }
            }

            if (!hasAnyWorkouts && isFinishedDay && !isPaused) {
                // Hearts keep falling below 0 on every empty finished day with no challenge
                // running, which keeps the no-challenge state.
                hearts--
                lostHeart = true
            }

            // The refill counter is cleared only while no challenge is active and the challenge
            // did not end today.
            // (hearts below 0: no challenge; exactly 0: it died today, which still counts).
            if (hearts < 0) {
                // Refills on the first of the month are counted per challenge, so the counter
                // restarts while no challenge is running.
                heartRefillsOnFirst = 0
            } else {
                // Paused days after PAUSE_EXEMPTION_TIMESTAMP do not add active days, while
                // earlier paused days still do.
                if (!(isPaused && fixedDay > SevenMonthChallenge.PAUSE_EXEMPTION_TIMESTAMP)) daysForActiveChallenge++
                lastActiveChallengeDayTimestamp = fixedDay
                daysForRecordChallenge = max(daysForRecordChallenge, daysForActiveChallenge)
            }

            daysFromChallengeStart++
            dayStates += SevenMonthChallengeDayState(
                timestamp = fixedDay,
                hearts = max(hearts, 0),
                addedHearts = addedHearts,
                lostHeart = lostHeart,
                paused = isPaused,
                challengeStarted = challengeStarted,
            )
        }

        // Today is still open, so an empty last day, or a challenge that died today, is not
        // counted.
        val lastDayEmpty = days.last().sessions.isEmpty()
        // The last entry is the day containing now. An empty last day with a live challenge, or
        // hearts at exactly 0, takes one day off. Example: 10 counted days with nothing done today
        // give 9.
        if ((hearts > 0 && lastDayEmpty) || hearts == 0) {
            // The record drops as well only when it was set by this same day.
            daysForActiveChallenge--
            if (daysForActiveChallenge == daysForRecordChallenge - 1) daysForRecordChallenge--
            lastActiveChallengeDayTimestamp -= DateTimeUtils.getDayInMillis()
        }
        // The decrement can take a zero count to -1, so it is clamped.
        daysForActiveChallenge = max(daysForActiveChallenge, 0)

        // The running challenge also banks its full 60-day blocks, so the pending count covers all
        // challenges, ended and current.
        numEarnedWorkoutsPending += daysForActiveChallenge / DAYS_NEEDED_TO_UNLOCK_WORKOUT

        // Hearts are clamped at 0 here, so the result never shows the negative no-challenge
        // values.
        return SevenMonthChallengeResult(
            challenge = SevenMonthChallenge(
                calculatedTimestamp = now,
                challengeStartTimestamps = challengeStartTimestamps,
                isPaused = isPaused,
                currentChallengeHeartsRaw = max(hearts, 0),
                daysForActiveChallenge = daysForActiveChallenge,
                daysForRecordChallenge = daysForRecordChallenge,
                pausedDaysLeft = pausedDaysLeft,
                lastActiveChallengeDayTimestamp = lastActiveChallengeDayTimestamp,
                lastChallengeStartTimestamp = challengeStartTimestamps.lastOrNull() ?: 0L,
            ),
            dayStates = dayStates,
            numEarnedWorkoutsPending = numEarnedWorkoutsPending,
            heartsEverRestored = heartsEverRestored,
        )
    }

    /**
     * Both constants count days of the 7-month challenge.
     */
    private companion object {
        /** Each full 60 days of one challenge earn a workout. */
        const val DAYS_NEEDED_TO_UNLOCK_WORKOUT = 60
        /**
         * Fixed 30-day months turn record days into whole months for the achievement summary.
         */
        const val DAYS_PER_CHALLENGE_MONTH = 30
    }
}
