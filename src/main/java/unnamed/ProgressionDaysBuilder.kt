/*
 * A one-argument function object with two behaviours chosen by `kind`. Kind 1 draws a rectangle
 * over the whole DrawScope, taking its colour from `now` and its alpha from the target function.
 * Any other kind reads a Realm and builds one ProgressionWorkoutDay for each calendar day, from
 * just before the earliest workout session up to the day holding `now`. Across that day walk, one
 * index moves forward through the date-ordered session list and never goes back. A cache shares
 * one ProgressionWorkout for each workout localId.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.zenveria.seven.core.utils.date.SevenDateUtils
import com.zenveria.seven.data.datasource.workouthistory.RealmWorkoutHistoryDataSource
import com.zenveria.seven.domain.model.ExerciseFactors
import com.zenveria.seven.domain.model.ProgressionWorkout
import com.zenveria.seven.domain.model.ProgressionWorkoutDay
import com.zenveria.seven.domain.model.ProgressionWorkoutSession
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import io.realm.Realm
import java.util.Calendar
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

/**
 * The meanings of `target` and `now` depend on `kind`, and the casts in invoke are only valid for
 * the pairing each branch expects.
 */
class ProgressionDaysBuilder : (Any?) -> Any? {
    val kind: Byte
    val now: Long
    val target: Any

    /**
     * Fixes kind 1, the drawing behaviour, with a target that supplies the alpha value.
     */
    constructor(now: Long, target: Function0<*>) {
        kind = 1
        this.now = now
        this.target = target
    }

    /**
     * The caller picks the kind; any value other than 1 selects the Realm branch, which then needs
     * a RealmWorkoutHistoryDataSource as target.
     */
    constructor(target: Any, now: Long, kind: Byte) {
        this.kind = kind
        this.target = target
        this.now = now
    }

    override fun invoke(argument: Any?): Any? {
        when (kind.toInt()) {
            1 -> {
                val function = target as Function0<*>
                val scope = argument as DrawScope
                // Invokes the supplier on every draw, so a changing value can animate the alpha
                // without building a new instance.
                val alpha = (function.invoke() as Number).toFloat()
                // In this branch `now` holds packed Color bits rather than a time; toULong keeps
                // the same 64 bits for the Color constructor.
                scope.drawRect(color = Color(now.toULong()), alpha = alpha)
                return Unit
            }

            else -> {
                val source = target as RealmWorkoutHistoryDataSource
                val realm = argument as Realm
                val sessionManager = WorkoutSessionManager.newInstance(realm)
                val heartEventManager = HeartEventManager.newInstance(realm)
                val pauseEventManager = PauseEventManager.newInstance(realm)
                val sevenSessionManager = WorkoutSessionSevenManager.newInstance(realm)
                val externalSessionManager = WorkoutSessionExternalManager.newInstance(realm)
                val sessions = sessionManager.allWorkoutSessionsOrderedByDate
                // Returning early also keeps the sessions[0] lookup below from running on an empty
                // list.
                if (sessions.isEmpty()) return emptyList<ProgressionWorkoutDay>()

                val result = mutableListOf<ProgressionWorkoutDay>()
                // Keyed by workout localId, so a workout used by several sessions becomes one
                // shared object, and its instructor lookup runs once.
                val workoutCache = mutableMapOf<Int, ProgressionWorkout>()

                var iterationIndex = 0
                // Starts one day before the first session's day start, shifted by the device's
                // current UTC offset. The first pass or two can therefore match no session and add
                // days with empty session lists.
                var dayCursor = SevenDateUtils.getDayStart(sessions[iterationIndex].timestampLocal) +
                        Calendar.getInstance().timeZone.getOffset(Calendar.getInstance().timeInMillis) -
                        SevenDateUtils.dayInMillis

                // Walk days from the earliest session up to `now`; emit an entry per day even when it has no sessions.
                while (SevenDateUtils.getDayEnd(dayCursor, true) <= SevenDateUtils.getDayEnd(now, true)) {
                    // Snaps the cursor to the start of its day, so each step only has to land
                    // somewhere inside the next day.
                    val dayStart = SevenDateUtils.getDayStart(dayCursor, true)
                    val progressionSessions = mutableListOf<ProgressionWorkoutSession>()

                    // Takes sessions one by one while each falls on this calendar day under its
                    // own stored zone offset. This relies on the list being ordered by date: the
                    // first session that doesn't match ends the day and stays unread for the next
                    // day.
                    while (SevenDateUtils.isSameDayCalendar(sessions[iterationIndex].timestamp, sessions[iterationIndex].timeZoneOffset, dayStart)) {
                        val session = sessions[iterationIndex]
                        // A session counts as deleted only if its extended record exists and is
                        // pending remote delete. A missing record or any other session type counts
                        // as not deleted.
                        val deleted = when (session.sessionType) {
                            WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION -> sevenSessionManager.getWorkoutSessionSevenById(session.extendedId)?.syncable?.isPendingForRemoteDelete
                            WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION -> externalSessionManager.getWorkoutSessionExternalById(session.extendedId)?.syncable?.isPendingForRemoteDelete
                            else -> null
                        } ?: false

                        // Deleted sessions are still passed over by the index below, so they are
                        // skipped rather than seen again on a later day.
                        if (!deleted) {
                            val progressionSession = when (session.sessionType) {
                                WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION -> {
                                    val sevenSession = sevenSessionManager.getWorkoutSessionSevenById(session.extendedId)
                                    val challenge = sevenSession.challenge
                                    val exerciseSessions = sevenSession.exerciseSessions
                                    val workout = sevenSession.workout

                                    ProgressionWorkoutSession(
                                        id = session.id,
                                        sessionType = session.sessionType,
                                        timestamp = session.timestamp,
                                        timestampLocal = session.timestampLocal,
                                        caloriesActive = session.caloriesActive,
                                        durationTotal = sevenSession.durationTotal,
                                        circuits = sevenSession.circuits,
                                        exerciseFactors = if (exerciseSessions != null && session.timestamp > now - 30.days.inWholeMilliseconds) {
                                            exerciseSessions.map {
                                                ExerciseFactors(
                                                    technique = it.exercise?.techniqueFactor,
                                                    strength = it.exercise?.strengthFactor,
                                                    cardio = it.exercise?.cardioFactor,
                                                    mobility = it.exercise?.mobilityFactor
                                                )
                                            }
                                        } else {
                                            emptyList()
                                        },
                                        arenaId = sevenSession.arenaId,
                                        arenaDay = sevenSession.arenaDay,
                                        workout = workout?.run {
                                            // The first session seen for a localId builds the
                                            // entry; later sessions reuse it without reading the
                                            // workout's fields again.
                                            workoutCache.getOrPut(localId) {
                                                ProgressionWorkout(
                                                    localId = localId,
                                                    backendId = backendId,
                                                    isCustom = isCustom,
                                                    remoteId = syncable?.remoteId,
                                                    // Only custom workouts carry their own customisation fields.
                                                    name = if (isCustom) name else null,
                                                    description = if (isCustom) description else null,
                                                    customIcon = if (isCustom) customIcon else null,
                                                    exerciseIds = (if (isCustom) exerciseIds else null) ?: emptyList(),
                                                    createdAt = if (isCustom) createdAtTimestamp?.utcTimestamp?.let { Instant.fromEpochMilliseconds(it) } else null,
                                                    assignedInstructorId = source.instructorSource.getInstructorIdForWorkout(localId)
                                                )
                                            }
                                        },
                                        instructorVoiceId = sevenSession.instructor.instructorId,
                                        planId = sevenSession.plan?.id,
                                        planWeek = sevenSession.planWeek,
                                        challengeId = challenge?.challengeId,
                                        challengeDay = challenge?.day,
                                        challengeLevel = challenge?.level,
                                        userDifficultyFeedback = sevenSession.userDifficultyFeedback
                                    )
                                }
                                // External sessions take their total duration from the base
                                // session row, while Seven sessions use the extended record's
                                // value.
                                WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION -> {
                                    val externalSession = externalSessionManager.getWorkoutSessionExternalById(session.extendedId)
                                    ProgressionWorkoutSession(
                                        id = session.id,
                                        sessionType = session.sessionType,
                                        timestamp = session.timestamp,
                                        timestampLocal = session.timestampLocal,
                                        caloriesActive = session.caloriesActive,
                                        durationTotal = session.durationTotal,
                                        activityType = externalSession.activityType
                                    )
                                }
                                else -> error("Unknown session type for workout session id ${session.id}")
                            }

                            // The day's list keeps the order the sessions have in the ordered
                            // query.
                            progressionSessions.add(progressionSession)
                        }

                        // Stopping at the last element keeps the index in range. On later days the
                        // last session is checked again, but it no longer matches, so the inner
                        // loop ends at once.
                        if (iterationIndex == sessions.size - 1) break
                        iterationIndex++
                    }

                    // A day is added even when it has no sessions, so the result has one entry per
                    // calendar day in ascending order, each with its pause and heart status looked
                    // up by that day's start.
                    result.add(
                        ProgressionWorkoutDay(
                            dayStartUtc = dayStart,
                            sessions = progressionSessions,
                            pauseStatus = pauseEventManager.getDayPauseStatus(dayStart),
                            heartConsumptionStatus = heartEventManager.getHeartConsumptionStatusForDay(dayStart)
                        )
                    )
                    // Step past the next day boundary; the loop snaps back to that day's start.
                    dayCursor = dayStart + 94400000L
                }

                // The last entry is the day that holds `now`, since the outer loop stops once the
                // cursor's day ends after now's day.
                return result
            }
        }
    }
}
