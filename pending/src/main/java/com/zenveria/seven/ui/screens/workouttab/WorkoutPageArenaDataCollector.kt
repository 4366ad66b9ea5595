/*
 * Turns each upstream value into the workout page's arena data. The value is cast to an arenas
 * summary result, converted by the model, and the result is emitted to the wrapped downstream
 * collector.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.model.repositories.arena.ArenaRepository
import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.ArenaData
import kotlinx.coroutines.flow.FlowCollector

class WorkoutPageArenaDataCollector<In>(
    private val collector: FlowCollector<ArenaData>,
    private val model: WorkoutPageViewModel
) : FlowCollector<In> {
    override suspend fun emit(value: In) {
        // A value of any other type throws ClassCastException here, and that exception ends
        // collection of the source.
        val result = value as ArenaRepository.ArenasSummaryResult
        val data = model.toArenaData(result)
        collector.emit(data)
    }
}
