/*
 * Maps each incoming number to whether it equals zero and forwards that Boolean downstream.
 */
package com.zenveria.seven.ui.screens.profiletab

import kotlinx.coroutines.flow.FlowCollector

internal class ZeroCheckCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // Comparing as Float makes 0, 0L and -0.0 all true, and a tiny value such as 1e-50 rounds
        // to 0f and also counts as zero.
        downstream.emit(value.toFloat() == 0f)
    }
}
