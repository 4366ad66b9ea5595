package com.zenveria.seven.ui.screens.profiletab

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [LoggedInFlow].
 *
 * Forwards only [MyProfileState.LoggedIn] values to the [collector]
 */
internal class LoggedInFilter(
    private val collector: FlowCollector<MyProfileState.LoggedIn>
) : FlowCollector<MyProfileState> {
    override suspend fun emit(value: MyProfileState) {
        // Any other state is dropped without emitting, so downstream sees only LoggedIn values.
        if (value is MyProfileState.LoggedIn) {
            collector.emit(value)
        }
    }
}
