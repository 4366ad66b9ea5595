/*
 * Hides the footer's invite-friend call to action. If there is no UI state yet, the state stays
 * null.
 */
package com.zenveria.seven.legacy.ui.screens.workoutdetails.legacy

import kotlinx.coroutines.flow.update

class FooterDataReset(private val viewModel: WorkoutDetailsViewModelLegacy) {
    suspend fun run() {
        viewModel.mutableUiState.update {
            it?.copy(footerData = it.footerData.copy(showInviteFriendCta = false))
        }
    }
}
