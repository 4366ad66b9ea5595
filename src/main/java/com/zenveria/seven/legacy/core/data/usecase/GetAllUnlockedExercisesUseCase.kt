package com.zenveria.seven.legacy.core.data.usecase

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import com.zenveria.seven.util.AssetsManager

/**
 * Every exercise the user may play. Members get all exercises. Others get the exercises of their
 * unlocked non-freestyle workouts, the bundled exercises of their custom workouts and the
 * exercises unlocked on their own, each once, in that order.
 */
class GetAllUnlockedExercisesUseCase(
    private val membershipStatusProvider: MembershipStatusProvider,
    private val workoutRepository: WorkoutRepository,
    private val exerciseRepository: ExerciseRepository,
) {

    suspend operator fun invoke(): List<Exercise> {
        if (membershipStatusProvider.isUserMember()) {
            return exerciseRepository.getAllExercises()
        }
        val results = LinkedHashMap<Int, Exercise>()
        workoutRepository.getWorkoutsByQuery(
            WorkoutResultQuery(excludeLocked = true, excludeFreestyle = true, excludeCustom = true)
        ).forEach { workout ->
            workout.exercises.forEach { results.putIfAbsent(it.id, it) }
        }
        workoutRepository.getWorkoutsByQuery(
            WorkoutResultQuery(excludeDefault = true, excludeFreestyle = true)
        ).filter { it.isCustom }.forEach { workout ->
            workout.exercises.filter { AssetsManager.isBundledExercise(it.id) }
                .forEach { results.putIfAbsent(it.id, it) }
        }
        exerciseRepository.getExercisesUnlockedViaSync().forEach { results.putIfAbsent(it.id, it) }
        return results.values.toList()
    }
}
