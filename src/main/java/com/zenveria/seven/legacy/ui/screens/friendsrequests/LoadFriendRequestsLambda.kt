/*
 * Loads the request list that matches requestsType via fetchProfileConnections and replaces the
 * whole UI state with Ready holding it, or with Error if the fetch throws.
 */
package com.zenveria.seven.legacy.ui.screens.friendsrequests

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Error
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Ready

/**
 *  This method loads the list of connection requests based on the state of [requestsType].
 */
internal suspend fun FriendsRequestsViewModel.loadFriendRequests() {
    try {
        // This when is exhaustive over RequestsItemType, so a new type will not compile until it
        // is mapped to a status.
        val profileConnection = when(requestsType) {
            RequestsItemType.RECEIVED -> fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED)
            RequestsItemType.SENT -> fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
        }

        mutableUiState.value = Ready(
            profileConnection
        )
    } catch (e: Exception) {

        // Any earlier state is overwritten here, not kept.
        mutableUiState.value = Error("Network Request failed")
    }
}
