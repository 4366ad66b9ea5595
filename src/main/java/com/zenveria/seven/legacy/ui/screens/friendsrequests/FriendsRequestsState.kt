package com.zenveria.seven.legacy.ui.screens.friendsrequests

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

/**
 * Ready can hold an empty list, including when the fetch failed.
 */
sealed interface FriendsRequestsState {
    object Loading : FriendsRequestsState
    data class Ready(val requests: List<ROProfile>) : FriendsRequestsState
    data class Error(val message: String) : FriendsRequestsState
}
