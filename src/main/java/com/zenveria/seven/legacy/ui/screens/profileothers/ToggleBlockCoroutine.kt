/*
 * Blocks or unblocks the shown profile depending on isBlocked. On success it writes the matching
 * connection status into the profile in state. A failed call is only logged and leaves state
 * unchanged.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult

import kotlinx.coroutines.flow.update

import timber.log.Timber

internal suspend fun OthersProfileViewModel.ToggleBlockCoroutine() {
    val readyState = state.value as? OthersProfileState.Ready
    if (readyState == null) {
        Timber.w("Attempted to toggle block status without loaded state")
        return
    }
    val userId = readyState.profile?.id ?: run {
        Timber.w("Attempted to toggle block status without profile ID")
        return
    }

    // The status is paired with the call: unblocking gives NONE, and blocking gives BLOCKED.
    val (res, status) = if (readyState.isBlocked) {
        Timber.d("Unblocking user")
        profileRepository.unblockProfile(userId) to ProfileConnectionStatus.NONE
    } else {
        Timber.d("Blocking user")
        profileRepository.blockProfile(userId) to ProfileConnectionStatus.BLOCKED
    }

    when (res) {
        is ROGeneralResult.Error -> {
            Timber.w("Failed to toggle block status: ${res.message}")
        }

        is ROGeneralResult.Success -> {
            // The lambda sees the state as it is after the repository call, which may have changed
            // meanwhile. If that state is no longer Ready, it is left as it is.
            state.update { currentState ->
                if (currentState is OthersProfileState.Ready) {
                    // Only the connection status changes. If the profile has become null, it stays
                    // null.
                    currentState.copy(
                        profile = currentState.profile?.copy(
                            _profileConnectionStatus = status.value
                        )
                    )
                } else {
                    Timber.w("State is not ready, aborting update")
                    currentState
                }
            }
        }
    }
}
