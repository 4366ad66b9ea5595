package com.zenveria.seven.legacy.core.data.usecase

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType
import kotlin.math.abs

/**
 * Finds the workouts closest to a given one by their cardio, strength, mobility and difficulty
 * factors. Freestyle workouts, locked epic workouts and the workout itself are left out.
 */
class GetSimilarWorkoutsUseCase(
    val workoutRepository: WorkoutRepository,
) {

    suspend operator fun invoke(workout: Workout, limit: Int = DEFAULT_LIMIT): List<Workout> {
        val candidates = workoutRepository.getWorkoutsByQuery(
            WorkoutResultQuery(
                excludeFreestyle = true,
                excludeEpic = true
            )
        ).filter {
            it.localId != workout.localId && (!it.isEpic || it.accessType != ROAccessType.Locked)
        }

        // A limit above the candidate count is clamped; zero or a negative limit yields an empty list.
        val actualLimit = limit.coerceAtMost(candidates.size)
        if (actualLimit <= 0) return emptyList()

        val cardio = workout.getFactorByType(ExerciseFactorType.CARDIO)
        val strength = workout.getFactorByType(ExerciseFactorType.STRENGTH)
        val mobility = workout.getFactorByType(ExerciseFactorType.MOBILITY)
        val difficulty = workout.getFactorByType(ExerciseFactorType.DIFFICULTY)

        // Distance is the largest difference over all factors; sortedBy is stable, so equal
        // distances keep the repository order.
        return candidates.map {
            it to maxOf(
                abs(cardio - it.getFactorByType(ExerciseFactorType.CARDIO)),
                abs(strength - it.getFactorByType(ExerciseFactorType.STRENGTH)),
                abs(mobility - it.getFactorByType(ExerciseFactorType.MOBILITY)),
                abs(difficulty - it.getFactorByType(ExerciseFactorType.DIFFICULTY)),
            )
        }.sortedBy { it.second }
            .take(actualLimit)
            .map { it.first }
    }

    companion object {
        const val DEFAULT_LIMIT = 7
    }
}
