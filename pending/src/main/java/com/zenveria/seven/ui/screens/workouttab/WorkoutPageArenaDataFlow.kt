/*
 * Wraps an untyped source flow so that collecting it yields arena data. Each collect call builds a
 * fresh converting collector around the caller's collector.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.ui.screens.workouttab.WorkoutPageViewModel.ArenaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkoutPageArenaDataFlow(
    private val flow: Flow<Any>,
    private val model: WorkoutPageViewModel
) : Flow<ArenaData> {
    override suspend fun collect(collector: FlowCollector<ArenaData>) {
        // The source is collected once per collect call, in the caller's coroutine.
        flow.collect(WorkoutPageArenaDataCollector(collector, model))
    }
}
