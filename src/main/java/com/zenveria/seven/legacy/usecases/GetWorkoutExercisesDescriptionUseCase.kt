/*
 * Builds the workout detail header from the exercise count, an estimated session length and a
 * minutes label. getWorkoutSessionDuration takes exercise and rest times from the workout, falls
 * back to the persisted session config for any that are missing, and repeats the sum for the
 * configured number of circuits.
 */
package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.R
import com.zenveria.seven.legacy.common.DateTimeFormatter.toFormattedTime
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.resources.util.AppResources
import com.zenveria.seven.model.workoutsession.WSConfigPersistor
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetWorkoutExercisesDescriptionUseCase @Inject constructor(
    private val resources: AppResources,
    private val wsConfigPersistor: WSConfigPersistor
) {

    suspend operator fun invoke(workout: Workout): String {
        // The count is passed twice: once to pick the plural form and once as its format argument.
        val exercisesQuantityStr = resources.getQuantityString(
            stringRes = R.plurals.exercises,
            quantity = workout.exercises.size,
            workout.exercises.size
        )
        val sessionDuration =
            getWorkoutSessionDuration(workout).toFormattedTime()
        val minutesStr = resources.getString(R.string.short_minutes)

        return resources.getString(
            R.string.format_workout_detail_header,
            exercisesQuantityStr,
            sessionDuration,
            minutesStr
        )
    }

    internal suspend fun getWorkoutSessionDuration(
        workout: Workout
    ): Duration {
        val wsConfig = wsConfigPersistor.getWSConfig()
        val exerciseTime = workout.exerciseTime ?: wsConfig.intervalExercise
        val restTime = workout.restTime ?: wsConfig.intervalRest
        // Adds each exercise's time plus one rest, doubling switch-sides exercises only when the
        // config enables it; e.g. three exercises at 30 s with 10 s rest, one of them
        // switch-sides, give 70 + 40 + 40 = 150.
        val totalTime = workout.exercises.fold(initial = 0) { acc, wsItem ->
            val switchSidesEnabled = wsConfig.isDoubleSwitchSides
            val exerciseDuration =
                if (wsItem.isSwitchSides && switchSidesEnabled) (exerciseTime * 2) else exerciseTime

            acc + (exerciseDuration + restTime)
        }

        // With 2 circuits the example gives 150 * 2 - 10 = 290 seconds.
        val circuitDuration =
            totalTime * wsConfig.circuits - restTime // One rest period is subtracted from the total

        return circuitDuration.toDuration(DurationUnit.SECONDS)
    }
}
