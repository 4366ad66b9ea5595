package com.zenveria.seven.legacy.usecases

import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.usecase.GetAllUnlockedExercisesUseCase
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType
import com.zenveria.seven.legacy.model.purchases.MembershipStatusProvider
import javax.inject.Inject
import timber.log.Timber

/**
 * Determines whether the user can start the given workout: members always can, custom workouts and
 * QuickStarters need all of their exercises unlocked, other workouts need an access type other than locked.
 */
class IsWorkoutUnlockedUseCase @Inject constructor(
    private val membershipStatusProvider: MembershipStatusProvider,
    private val getAllUnlockedExercises: GetAllUnlockedExercisesUseCase
) {

    suspend operator fun invoke(workout: Workout): Boolean {
        // If the member is premium any workout is available for play
        if (membershipStatusProvider.isUserMember()) {
            Timber.d("User is member")
            return true
        }

        return if (workout.isCustom || workout.isQuickStarter) {
            val quickStarterExercises = workout.exercises
            areExercisesUnlocked(quickStarterExercises).also { areExerciseUnlocked ->
                Timber.d("Is all exercises unlocked: $areExerciseUnlocked")
            }
        } else {
            val accessType = workout.accessType
            // Only ROAccessType.Locked blocks the workout; every other access type opens it.
            val areExercisesLocked: Boolean = ROAccessType.Locked == accessType
            Timber.d("Is access type unlocked: ${ROAccessType.Locked}")
            areExercisesLocked.not()
        }
    }

    /**
     * An empty list returns true. The unlocked list is fetched once, and exercises are matched to
     * it by id.
     */
    private suspend fun areExercisesUnlocked(exercises: List<Exercise>): Boolean {
        val exercisesUnlockedForUser = getAllUnlockedExercises()
        // The first exercise missing from the unlocked list ends the check with false.
        exercises.forEach { quickStarterExercise ->
            val isExerciseUnlocked =
                exercisesUnlockedForUser.firstOrNull { it.id == quickStarterExercise.id } != null
            // Return false whenever an exercise is not among the unlocked ones
            if (!isExerciseUnlocked) return false
        }

        return true
    }
}
