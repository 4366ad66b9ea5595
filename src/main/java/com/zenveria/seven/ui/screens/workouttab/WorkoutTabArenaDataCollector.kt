/*
 * Turns each upstream value into the workout tab view model's arena data. The value is cast to an
 * arenas summary result, converted by the model, and emitted downstream.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import kotlinx.coroutines.flow.FlowCollector

class WorkoutTabArenaDataCollector<In>(
    private val collector: FlowCollector<ArenaData>,
    private val model: WorkoutTabViewModel
) : FlowCollector<In> {
    override suspend fun emit(value: In) {
        // A value of any other type throws ClassCastException, which ends collection.
        val result = value as ArenaRepository.ArenasSummaryResult
        val data = model.toArenaData(result)
        collector.emit(data)
    }
}
