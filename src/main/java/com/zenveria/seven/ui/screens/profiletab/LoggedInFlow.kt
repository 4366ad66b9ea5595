package com.zenveria.seven.ui.screens.profiletab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * `Flow` that wraps a source flow and collects it with a
 * [LoggedInFilter].
 */
internal class LoggedInFlow(
    private val flow: Flow<MyProfileState>
) : Flow<MyProfileState.LoggedIn> {
    override suspend fun collect(collector: FlowCollector<MyProfileState.LoggedIn>) {
        // Each collect call wraps its collector in a new filter and collects the source again.
        flow.collect(LoggedInFilter(collector))
    }
}
