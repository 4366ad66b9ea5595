package com.zenveria.seven.legacy.usecases

import android.content.res.Resources
import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.workoutsession.WSConfigPersistor

/**
 * Picks a new set of [FREESTYLE_EXERCISE_COUNT] quick starter exercises from the freestyle
 * exercises matching the selected freestyle filters, avoiding the old exercise at the same slot,
 * and saves their ids in the workout config.
 */
class ShuffleExercisesUseCase(
    private val getFreestyleExercisesUseCase: GetFreestyleExercisesUseCase,
    private val exerciseRepository: ExerciseRepository,
    private val configPersistor: WSConfigPersistor,
    private val dataChangeManager: DataChangeManager,
    private val resources: Resources,
) {

    suspend operator fun invoke(oldExercises: List<Exercise>): List<Exercise> {
        val config = configPersistor.getWSConfig()
        val filters = ExerciseFilterManager.getFiltersFromFilterIdsForFreestyle(resources, config.freestyleSelectedFilters)
        val pool = exerciseRepository.getExercisesByFilters(filters, getFreestyleExercisesUseCase())
        if (pool.isEmpty()) return emptyList()

        // Repeats are allowed only once every candidate has been used.
        val result = mutableListOf<Exercise>()
        for (i in 0 until FREESTYLE_EXERCISE_COUNT) {
            var candidates = pool.filter { exercise -> result.none { it.id == exercise.id } }
            // Never prefer the old exercise of this slot
            oldExercises.getOrNull(i)?.let { old -> candidates = candidates.filter { it.id != old.id } }
            if (candidates.isEmpty()) {
                // Avoid at least the previous pick
                candidates = pool.filter { pool.size <= 1 || result.size <= 1 || it.id != result.last().id }
            }
            result.add(candidates.random())
        }

        config.freestyleExerciseIds = result.map { it.id }.toMutableList()
        configPersistor.saveWSConfig(config)
        dataChangeManager.onConfigChanged()
        return result
    }

    companion object {
        const val FREESTYLE_EXERCISE_COUNT = 12
    }
}
