/*
 * Flow collector that turns each emitted Boolean into the logged-in visibility flag passed to
 * setLoadingFlag.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileLoggedInCollector(
    private val state: MyProfileState,
    private val loggedInVisible: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The state is fixed at construction, so a later profile state change needs a new
        // collector to take effect.
        setLoadingFlag(loggedInVisible, value && state is MyProfileState.LoggedIn)
    }
}
