package com.zenveria.seven.legacy.usecases

import android.content.res.Resources
import com.zenveria.seven.legacy.core.data.model.Exercise
import com.zenveria.seven.legacy.core.data.repository.exercise.ExerciseRepository
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.core.resources.manager.ExerciseFilterManager
import com.zenveria.seven.model.workoutsession.WSConfigPersistor

/**
 * Replaces the quick starter exercise at one index with a random freestyle exercise matching the
 * selected freestyle filters and not yet in the list, and saves the ids in the workout config.
 */
class ShuffleExerciseUseCase(
    private val getFreestyleExercisesUseCase: GetFreestyleExercisesUseCase,
    private val exerciseRepository: ExerciseRepository,
    private val configPersistor: WSConfigPersistor,
    private val dataChangeManager: DataChangeManager,
    private val resources: Resources,
) {

    suspend operator fun invoke(index: Int, exercises: List<Exercise>): List<Exercise> {
        val config = configPersistor.getWSConfig()
        val filters = ExerciseFilterManager.getFiltersFromFilterIdsForFreestyle(resources, config.freestyleSelectedFilters)
        val allFiltered = exerciseRepository.getExercisesByFilters(filters, getFreestyleExercisesUseCase())
        var candidates = allFiltered.filter { exercise -> exercises.none { it.id == exercise.id } }

        // Every filtered exercise is already in use, so duplicates are allowed, but not the one
        // being replaced nor, where possible, its neighbours.
        if (candidates.isEmpty()) {
            candidates = allFiltered.filter { it.id != exercises[index].id }
            if (exercises.size > 3 && candidates.size > 2) {
                val neighbours = listOfNotNull(exercises.getOrNull(index - 1)?.id, exercises.getOrNull(index + 1)?.id)
                candidates = candidates.filter { it.id !in neighbours }
            }
        }

        val replacement = candidates.randomOrNull() ?: return exercises
        val result = exercises.toMutableList().apply { set(index, replacement) }
        config.freestyleExerciseIds = result.map { it.id }.toMutableList()
        configPersistor.saveWSConfig(config)
        dataChangeManager.onConfigChanged()
        return result
    }
}
