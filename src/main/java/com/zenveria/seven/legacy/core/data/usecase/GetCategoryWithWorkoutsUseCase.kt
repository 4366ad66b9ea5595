package com.zenveria.seven.legacy.core.data.usecase

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The category with the given id and its workouts, emitted again whenever the workouts change.
 * An unknown category id emits nothing.
 */
class GetCategoryWithWorkoutsUseCase(
    private val workoutRepository: WorkoutRepository,
) {

    operator fun invoke(categoryId: Int): Flow<Pair<WorkoutCategory, List<Workout>>> =
        workoutRepository.getAllWorkoutsFlow().mapNotNull {
            val category = WorkoutCategoryManager.getCategoryById(categoryId) ?: return@mapNotNull null
            category to workoutRepository.getWorkoutsByCategory(categoryId)
        }
}
