/*
 * Posts Loading to the view model, waits 500 ms, then refetches all arena data, but only when the
 * view model has a referer.
 */
package com.zenveria.seven.legacy.ui.screens.arena

import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import kotlinx.coroutines.delay

class ArenaLoadDelayCoroutine(
    private val viewModel: ArenaViewModel,
    private val arenaId: Long,
    private val activity: BaseActivity
) {
    suspend operator fun invoke() {
        viewModel.mutableViewState.postValue(ArenaViewState.Loading)
        delay(500)
        viewModel.referer?.let { viewModel.fetchAllData(arenaId, activity, it) }
    }
}
