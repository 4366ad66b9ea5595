/*
 * Accumulates workout statistics across days: create one parser with the current time, pass each
 * ProgressionWorkoutDay to parseDay, then call result() for a snapshot. Each parseDay call updates
 * running totals, factor averages, the set of times of day and the popular-workout list, and
 * appends one StatisticsDayResult. Seven sessions feed nearly every counter. External sessions
 * feed their own duration, calories and popularity. Other session types only add their id, the
 * session count, calories and the last timestamp. Popular workouts count only sessions inside a
 * 30-day window, and result() returns the top three.
 */
package com.zenveria.seven.domain.service.progression.parsers

import com.zenveria.seven.core.utils.date.SevenDateUtils
import com.zenveria.seven.domain.model.ExerciseFactors
import com.zenveria.seven.domain.model.PopularWorkout
import com.zenveria.seven.domain.model.PopularWorkoutType
import com.zenveria.seven.domain.model.ProgressionWorkout
import com.zenveria.seven.domain.model.ProgressionWorkoutDay
import com.zenveria.seven.domain.model.ProgressionWorkoutSession
import com.zenveria.seven.domain.model.TimeOfDay
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.util.AverageFloat
import kotlin.math.max

class StatisticsParser(now: Long) {

    companion object {
        /**
         * Number of days before now that the popular-workout window covers; used to compute
         * dayStartCutoff.
         */
        @Deprecated("These values are not retrieved anymore to avoid over-fetching, since they aren't frequently needed for statistics.")
        const val DAYS_BACK_FOR_POPULAR_WORKOUT_CALCULATION: Int = 30
        /**
         * Maximum number of popular workouts that result() returns.
         */
        @Deprecated("These values are not retrieved anymore to avoid over-fetching, since they aren't frequently needed for statistics.")
        const val NUM_POPULAR_WORKOUTS_TO_CALCULATE: Int = 3
    }

    // Witten to over time
    private var sevenWorkoutSessions = 0
    /**
     * Counts sessions of every type, while sevenWorkoutSessions counts only Seven sessions.
     */
    private var totalSessions = 0
    /**
     * Incremented once per Seven session whose arenaDay equals the arena's day count, so repeating
     * the final day counts again.
     */
    private var arenaDaysCompleted = 0
    private var totalCircuits = 0
    /**
     * Highest circuit total reached within a single day rather than a single session, because it
     * is compared against the day's running sum.
     */
    private var maxCircuits = 0
    private var sevenDurationTotal = 0
    private var externalDurationTotal = 0
    private var totalCalories = 0
    /**
     * Overwritten by each session, so it is the latest session only if days and sessions arrive in
     * time order.
     */
    private var lastSessionTimestamp = 0L

    /**
     * Each average receives one sample per non-null factor value in a Seven session's
     * exerciseFactors.
     */
    private val techniqueAverage = AverageFloat()
    private val strengthAverage = AverageFloat()
    private val cardioAverage = AverageFloat()
    private val mobilityAverage = AverageFloat()

    /**
     * Entries stay in first-seen order, and result() uses that order to break count ties.
     */
    private val popularWorkouts = mutableListOf<PopularWorkout>()
    /**
     * Start of the day containing now minus 30 × 86,400,000 ms; only sessions strictly after this
     * instant count as popular.
     */
    private val dayStartCutoff: Long = SevenDateUtils.getDayStart(now - (1000L * 60 * 60 * 24 * DAYS_BACK_FOR_POPULAR_WORKOUT_CALCULATION))
    /**
     * Increments a matching entry or appends a new one; the return inside the inline
     * forEachIndexed leaves this function, so at most one entry changes per call.
     */
    private fun recordPopularWorkout(seven: ProgressionWorkout?, external: ROActivity?, timestamp: Long) {
        // Only sessions after the cutoff count towards popular workouts.
        if (timestamp > dayStartCutoff) {
            // Check to see if it has already been added.
            popularWorkouts.forEachIndexed { j, existing ->
                when (val type = existing.type) {
                    is PopularWorkoutType.External -> {
                        // External entries match on the activity value; the null check stops Seven
                        // sessions from matching here.
                        if (external != null && type.activity == external.value) {
                            popularWorkouts[j] = existing.copy(count = existing.count + 1)
                            return
                        }
                    }

                    is PopularWorkoutType.Custom -> {
                        val remoteId = seven?.remoteId
                        // Custom entries store the remote id as a string, so the session's id is
                        // converted before comparing.
                        if (seven != null && seven.isCustom && remoteId != null && type.remoteId == remoteId.toString()) {
                            popularWorkouts[j] = existing.copy(count = existing.count + 1)
                            return
                        }
                    }

                    is PopularWorkoutType.Seven -> {
                        val backendId = seven?.backendId
                        // Seven entries match on backendId alone.
                        if (backendId != null && type.workoutBackendId == backendId) {
                            popularWorkouts[j] = existing.copy(count = existing.count + 1)
                            return
                        }
                    }
                }
            }

            // It hasn't been added, add it now
            val newWorkout = if (seven != null && seven.isCustom && seven.remoteId != null) {
                // New entries use the custom form when a remote id exists, then the backend id,
                // then the external activity; e.g. a custom workout with both ids becomes a Custom
                // entry.
                PopularWorkout(
                    count = 1,
                    type = PopularWorkoutType.Custom(
                        remoteId = seven.remoteId.toString(),
                        name = seven.name,
                        icon = seven.customIcon
                    )
                )
            } else if (seven != null && seven.backendId != null) {
                PopularWorkout(
                    count = 1,
                    type = PopularWorkoutType.Seven(
                        workoutBackendId = seven.backendId
                    )
                )
            } else if (external != null) {
                PopularWorkout(
                    count = 1,
                    type = PopularWorkoutType.External(external.value, null)
                )
            } else null
            // A Seven workout with neither id and no external activity is not recorded.
            if (newWorkout != null) {
                popularWorkouts += newWorkout
            }
        }
    }

    /**
     * A set, so several sessions in the same time of day add it only once.
     */
    private val timesOfDay = mutableSetOf<TimeOfDay>()
    /**
     * Gets one entry per parseDay call in call order, even for days with no sessions.
     */
    private val dayResults = mutableListOf<StatisticsDayResult>()

    /**
     * Sums one day's sessions into day-local counters for its StatisticsDayResult and into the
     * parser's running totals.
     */
    fun parseDay(day: ProgressionWorkoutDay) {
        val sessionIds = mutableListOf<Int>()
        var circuitsDay = 0
        var totalSevenWorkoutsDay = 0
        var totalExternalWorkoutsDay = 0
        var caloriesSeven = 0
        var caloriesOther = 0
        var secondsSeven = 0
        var secondsOther = 0
        day.sessions.forEach { session: ProgressionWorkoutSession ->
            sessionIds += session.id
            totalSessions += 1
            if (session.sessionType == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) {
                // A missing circuit count is treated as zero.
                val circuits = session.circuits ?: 0
                circuitsDay += circuits
                totalSevenWorkoutsDay += 1
                // Negative calories and durations are clamped to zero so they never reduce a
                // total.
                caloriesSeven += max(session.caloriesActive, 0)
                secondsSeven += max(session.durationTotal, 0)
                sevenWorkoutSessions += 1
                sevenDurationTotal += max(session.durationTotal, 0)
                totalCircuits += circuits
                // Add to time of day
                TimeOfDay.fromHour(SevenDateUtils.getHourOfDayFromTimestampUTC(session.timestampLocal))?.let {
                    // The hour comes from timestampLocal read as UTC; hours that fromHour maps to
                    // null are skipped.
                    timesOfDay += it
                }

                session.exerciseFactors.forEach { factor: ExerciseFactors ->
                    factor.technique?.let { techniqueAverage.add(it.toFloat()) }
                    factor.strength?.let { strengthAverage.add(it.toFloat()) }
                    factor.cardio?.let { cardioAverage.add(it.toFloat()) }
                    factor.mobility?.let { mobilityAverage.add(it.toFloat()) }
                }

                if (session.arenaId != null && session.arenaDay != null) {
                    // See if this was the last day of the arena, if so count it as a completed arena
                    session.arenaDay?.let {
                        // Only the final arena day counts; e.g. if getDaysCount() returns 7,
                        // arenaDay 7 adds one and arenaDay 6 adds nothing.
                        if (it == Arena.getDaysCount()) arenaDaysCompleted += 1
                    }
                }

                // Count this workout
                if (session.workout != null) {
                    // The external argument is null, so this can only match or create Custom or
                    // Seven entries.
                    recordPopularWorkout(session.workout, null, session.timestamp)
                }

                // Checked after each Seven session against the day's running sum; e.g. sessions of
                // 3 and 4 circuits on one day give 7.
                if (circuitsDay > maxCircuits) {
                    maxCircuits = circuitsDay
                }
            } else if (session.sessionType == WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION) {
                // External sessions add no circuits, factors, times of day or arena progress.
                externalDurationTotal += max(session.durationTotal, 0)
                totalExternalWorkoutsDay += 1
                caloriesOther += max(session.caloriesActive, 0)
                secondsOther += max(session.durationTotal, 0)
                if (session.activityType != null) {
                    recordPopularWorkout(null, session.activityType, session.timestamp)
                }
            }
            // Runs for every session type, so totalCalories can exceed the sum of caloriesSeven
            // and caloriesOther over all days.
            totalCalories += max(session.caloriesActive, 0)
            lastSessionTimestamp = session.timestamp
        }

        dayResults += StatisticsDayResult(
            workoutSessionIds = sessionIds,
            numCircuits = circuitsDay,
            numSevenWorkouts = totalSevenWorkoutsDay,
            numExternalWorkouts = totalExternalWorkoutsDay,
            caloriesSeven = caloriesSeven,
            caloriesOther = caloriesOther,
            secondsSeven = secondsSeven,
            secondsOther = secondsOther
        )
    }

    /**
     * Builds a snapshot that can be taken at any point; lists and sets are copied, so later
     * parseDay calls do not change it.
     */
    fun result(): StatisticsResult {
        // Popular workouts sort by count descending, with ties going to the later-added entry;
        // e.g. counts A=2, B=3, C=2, D=1 in insertion order give B, C, A.
        return StatisticsResult(
            sevenWorkoutSessions = sevenWorkoutSessions,
            totalSessions = totalSessions,
            arenaDaysCompleted = arenaDaysCompleted,
            totalCircuits = totalCircuits,
            maxCircuits = maxCircuits,
            sevenDuration = sevenDurationTotal,
            externalDuration = externalDurationTotal,
            totalCalories = totalCalories,
            avgTechnique = techniqueAverage.average,
            avgStrength = strengthAverage.average,
            avgCardio = cardioAverage.average,
            avgMobility = mobilityAverage.average,
            popularWorkouts = popularWorkouts
                .withIndex()
                .sortedWith(compareByDescending<IndexedValue<PopularWorkout>> { it.value.count }.thenByDescending { it.index })
                .map { it.value }
                .take(NUM_POPULAR_WORKOUTS_TO_CALCULATE),
            timesOfDay = timesOfDay.toSet(),
            lastSessionTimestamp = lastSessionTimestamp,
            dayResults = dayResults.toList()
        )
    }
}
