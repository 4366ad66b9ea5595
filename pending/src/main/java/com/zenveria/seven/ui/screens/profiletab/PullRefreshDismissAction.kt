/*
 * Runs the refresh callback, then clears the refreshing flag and animates the pull-to-refresh
 * indicator out of view.
 */
package com.zenveria.seven.ui.screens.profiletab

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
internal class PullRefreshDismissAction(
    private val onRefresh: suspend () -> Unit,
    private val state: PullToRefreshState,
    private val refreshing: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        onRefresh()
        // Reached only after onRefresh returns; if it throws, neither this line nor the hide
        // animation runs.
        refreshing.setRefreshing(false)
        state.animateToHidden()
    }
}
