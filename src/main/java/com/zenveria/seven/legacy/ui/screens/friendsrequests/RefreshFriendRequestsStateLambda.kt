/*
 * Re-fetches the request list for requestsType and writes it into the current Ready state, keeping
 * its other fields through copy. Loading and Error states are returned unchanged, and any
 * exception replaces the state with Error.
 */
package com.zenveria.seven.legacy.ui.screens.friendsrequests

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Error
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Loading
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Ready
import kotlinx.coroutines.flow.update

/**
 *  Refreshes the [requests] list of the current state.
 */
internal suspend fun FriendsRequestsViewModel.refreshFriendRequestsState() {
    try {
        // update may re-run this lambda if the state changes concurrently, so the suspending fetch
        // inside it can run more than once.
        mutableUiState.update { currentState ->
            when(currentState) {
                is Loading -> { currentState }
                is Ready -> {
                    when(requestsType) {
                        RequestsItemType.RECEIVED -> currentState.copy(requests = fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED))
                        RequestsItemType.SENT -> currentState.copy(requests = fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT))
                    }
                }
                is Error -> { currentState }
            }
        }
    } catch (e: Exception) {

        // An exception inside update leaves the flow untouched, so this assignment is the only
        // change made on failure.
        mutableUiState.value = Error("Network Request failed")
    }
}
