/*
 * Wraps the plan tab view model in a suspending callable that runs fetchAllData when invoked.
 */
package com.zenveria.seven.legacy.ui.screens.plantab

import kotlinx.coroutines.CoroutineScope

class FetchAllDataLambda(
    private val viewModel: PlanTabViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchAllData()
    }
}
