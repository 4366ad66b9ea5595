/*
 * Models loading friend requests: in progress, ready with a possibly empty profile list, or failed
 * with a message.
 */
package com.zenveria.seven.ui.screens.friendsrequests

import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

sealed interface FriendsRequestsState {
    object Loading: FriendsRequestsState
    data class Ready(val requests: List<ROProfile>) : FriendsRequestsState
    data class Error(val message: String) : FriendsRequestsState
}
