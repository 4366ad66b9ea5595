/*
 * Loads every workout except freestyle and custom ones, then narrows them by the given filters. An
 * empty list returns everything. A single filter with id 0 also returns everything, and a single
 * filter with id 999999 keeps only unlocked workouts. Otherwise filters with ids in
 * customFilterIds act as gating checks through evaluateCustomFilters. The remaining filters, apart
 * from 999999, go to evaluateExerciseLevelFilters with minScore. If 999999 is present anywhere,
 * the result is narrowed to unlocked workouts last.
 */
package unnamed

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.model.WorkoutResultQuery
import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.legacy.core.data.usecase.GetWorkoutsByFiltersUseCase

class FilterWorkoutsSuspendLambda(private val getWorkoutsUseCase: GetWorkoutsByFiltersUseCase, private val filters: List<ExerciseFilter>, private val minScore: Float) {
    suspend operator fun invoke(): List<Workout> {
        val workouts = getWorkoutsUseCase.workoutRepository.getWorkoutsByQuery(WorkoutResultQuery.excludeFreestyleAndCustomQuery)
        if (filters.isEmpty()) {
            return workouts
        }
        // A single filter with any other id falls through to the general path below.
        if (filters.size == 1) {
            // Filter id 0 keeps every workout, 999999 keeps only unlocked ones
            when (filters.first().id) {
                0 -> return workouts
                999999 -> return workouts.filter { workout ->
                    getWorkoutsUseCase.isWorkoutUnlockedUseCase(workout)
                }
            }
        }
        // 999999 is not applied during content matching; it is applied as a separate unlock pass
        // at the end.
        val hasUnlocked = filters.any { it.id == 999999 }
        val gatingFilters = filters.filter { it.id in WorkoutFilterConstants.customFilterIds }
        val contentFilters = filters.filter { it.id !in WorkoutFilterConstants.customFilterIds }
        val gatingFilterIds = gatingFilters.map { it.id }.toSet()
        val result = workouts.filter { workout ->
            if (!getWorkoutsUseCase.evaluateCustomFilters(workout, gatingFilterIds)) {
                return@filter false
            }
            // When only 999999, or nothing, remains outside the gating set, passing the gating
            // check is enough. For example, filters [999999, a gating id] keep every workout that
            // passes the gating check, and the unlock pass then narrows them.
            if (contentFilters.filter { it.id != 999999 }.isEmpty()) {
                return@filter true
            }
            getWorkoutsUseCase.evaluateExerciseLevelFilters(workout, contentFilters.filter { it.id != 999999 }, minScore)
        }
        if (!hasUnlocked) {
            return result
        }
        // The unlock check runs only on workouts that already passed the other filters.
        return result.filter { workout ->
            getWorkoutsUseCase.isWorkoutUnlockedUseCase(workout)
        }
    }
}
