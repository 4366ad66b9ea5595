/*
 * Holds screen state as one of three cases: loading, a list of profiles plus one more profile, or
 * an error message.
 */
package com.zenveria.seven.legacy.ui.screens.friendsofothers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

sealed interface FriendsOfOthersState {
    /**
     * One shared instance, so all loading states compare equal.
     */
    object Loading : FriendsOfOthersState
    /**
     * Defaults give an empty list and a blank profile.
     */
    data class Ready(
        val friends: List<ROProfile> = emptyList(),
        val myProfile: ROProfile = ROProfile()
    ) : FriendsOfOthersState

    data class Error(val message: String) : FriendsOfOthersState
}
