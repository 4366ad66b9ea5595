/*
 * Wraps an untyped source flow so that collecting it yields the workout tab's arena data.
 */
package com.zenveria.seven.ui.screens.workouttab

import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel.ArenaData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkoutTabArenaDataFlow(
    private val flow: Flow<Any>,
    private val model: WorkoutTabViewModel
) : Flow<ArenaData> {
    override suspend fun collect(collector: FlowCollector<ArenaData>) {
        // Each collect call creates a new converting collector and collects the source once in the
        // caller's coroutine.
        flow.collect(WorkoutTabArenaDataCollector(collector, model))
    }
}
