package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import javax.inject.Inject

/**
 * Obtains just all the unique exercises contained on the queried workouts
 * @return List of all unique exercises available for the user
 */
class GetFreestyleExercisesUseCase @Inject constructor(
    private val membershipStatusProvider: MembershipStatusProvider,
    private val workoutRepository: WorkoutRepository
) {
    suspend operator fun invoke(): List<Exercise> {
        val isMember = membershipStatusProvider.isUserMember()
        // Non-members are only offered workouts that are not locked to them. Custom workouts are
        // always left out. Exercises are deduplicated by id, keeping the first seen.
        return workoutRepository.getWorkoutsByQuery(
            WorkoutResultQuery(
                excludeLocked = !isMember,
                excludeCustom = true
            )
        ).flatMap { workout -> workout.exercises }.distinctBy { exercise -> exercise.id }
    }
}
