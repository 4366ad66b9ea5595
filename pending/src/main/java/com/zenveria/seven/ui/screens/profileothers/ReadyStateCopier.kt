/*
 * Clears feed errors only when the other-profile state is Ready; any other state passes through
 * unchanged.
 */
package com.zenveria.seven.ui.screens.profileothers

import kotlinx.coroutines.flow.update

suspend fun ReadyStateCopier(viewModel: OthersProfileViewModel) {
    viewModel.stateFlow.update { state ->
        when (state) {
            is OthersProfileState.Ready -> {
                state.copy(feedErrors = null)
            }
            else -> state
        }
    }
}
