/*
 * Cold flow that reports, for each value of source, whether it is zero, by wrapping the collector.
 */
package com.zenveria.seven.ui.screens.profiletab

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZeroCheckFlow(
    private val source: Flow<Number>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each call to collect starts a separate collection of source.
        source.collect(ZeroCheckCollector(collector))
    }
}
