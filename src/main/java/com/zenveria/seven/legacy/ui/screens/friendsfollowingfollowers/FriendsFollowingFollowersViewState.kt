/*
 * Sealed set of view states: loading, event deleted, or ready with a profile list; a `when` over
 * it must handle all three.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

sealed class FriendsFollowingFollowersViewState () {

    object Loading : FriendsFollowingFollowersViewState()

    object EventWasDeleted : FriendsFollowingFollowersViewState()

    /**
     * The reaction map is keyed by string id and defaults to null when no reactions are supplied.
     */
    data class Ready(
        val reactionsForProfilesId : Map<String, ROReactionType>? = null,
        val profiles : List<ROProfile>
    ) : FriendsFollowingFollowersViewState()

}
