package com.zenveria.seven.legacy.ui.screens.quick_starter.usecase

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.usecases.SetupQuickStarterExercisesUseCase

/**
 * Sets up the quick starter exercises, then returns the quick starter workout (local id 0), or
 * null when it is not stored.
 */
class GetQuickStarterWorkoutUseCase(
    private val workoutRepository: WorkoutRepository,
    private val setupQuickStarterExercisesUseCase: SetupQuickStarterExercisesUseCase,
) {

    suspend operator fun invoke(): Workout? {
        setupQuickStarterExercisesUseCase()
        return workoutRepository.getWorkoutByLocalId(QUICK_STARTER_WORKOUT_ID)
    }

    companion object {
        const val QUICK_STARTER_WORKOUT_ID = 0
    }
}
