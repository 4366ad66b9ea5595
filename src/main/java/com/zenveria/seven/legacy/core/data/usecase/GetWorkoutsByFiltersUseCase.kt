package com.zenveria.seven.legacy.core.data.usecase

import com.zenveria.seven.legacy.core.data.model.Workout
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.core.data.repository.workout.WorkoutRepository
import com.zenveria.seven.legacy.usecases.IsWorkoutUnlockedUseCase
import com.zenveria.seven.model.data.basetypes.ExerciseFactor
import com.zenveria.seven.model.data.basetypes.ExerciseFactorType
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.resource.ExerciseFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FilterWorkoutsSuspendLambda

/**
 * The non-freestyle, non-custom workouts that match the selected filters: equipment (ids 1-3),
 * difficulty (23-25) and dominant factor (26-28) are checked on the workout, every other filter on
 * its exercises, where at least [MIN_MATCH_RATIO] of the unique exercises must match.
 */
class GetWorkoutsByFiltersUseCase(
    val workoutRepository: WorkoutRepository,
    private val exerciseRepository: ExerciseRepository,
    val isWorkoutUnlockedUseCase: IsWorkoutUnlockedUseCase,
) {

    suspend operator fun invoke(filters: List<ExerciseFilter>): List<Workout> = withContext(Dispatchers.Default) {
        FilterWorkoutsSuspendLambda(this@GetWorkoutsByFiltersUseCase, filters, MIN_MATCH_RATIO)()
    }

    /**
     * A group with nothing selected passes. Within a group any selected option may match, but
     * every group that has a selection must match.
     */
    fun evaluateCustomFilters(workout: Workout, filterIds: Set<Int>): Boolean {
        val isDifficultyCorrect = !(23 in filterIds || 24 in filterIds || 25 in filterIds) ||
            (23 in filterIds && workout.difficultyLevel == ROFitnessLevel.LEVEL_BEGINNER) ||
            (24 in filterIds && workout.difficultyLevel == ROFitnessLevel.LEVEL_INTERMEDIATE) ||
            (25 in filterIds && workout.difficultyLevel == ROFitnessLevel.LEVEL_ADVANCED)
        // A selected factor matches when the workout has at least a medium amount of it.
        val isDominantFactorCorrect = !(26 in filterIds || 27 in filterIds || 28 in filterIds) ||
            (26 in filterIds && workout.getFactorByType(ExerciseFactorType.CARDIO) >= ExerciseFactor.MEDIUM.factor) ||
            (27 in filterIds && workout.getFactorByType(ExerciseFactorType.STRENGTH) >= ExerciseFactor.MEDIUM.factor) ||
            (28 in filterIds && workout.getFactorByType(ExerciseFactorType.MOBILITY) >= ExerciseFactor.MEDIUM.factor)
        val isEquipmentCorrect = !(1 in filterIds || 2 in filterIds || 3 in filterIds) ||
            (1 in filterIds && !workout.requiresWall) ||
            (2 in filterIds && !workout.requiresChair) ||
            (3 in filterIds && workout.noEquipmentRequired)
        return isDifficultyCorrect && isDominantFactorCorrect && isEquipmentCorrect
    }

    /**
     * Passes when the matching unique exercises reach minScore times their count; a workout with
     * no exercises always passes.
     */
    suspend fun evaluateExerciseLevelFilters(workout: Workout, filters: List<ExerciseFilter>, minScore: Float): Boolean {
        val uniqueExercises = workout.exercises.distinctBy { it.id }
        val matching = exerciseRepository.getExercisesByFilters(filters, uniqueExercises)
        return matching.size / minScore >= uniqueExercises.size
    }

    companion object {
        const val MIN_MATCH_RATIO = 0.7f
    }
}
