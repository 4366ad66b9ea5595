/*
 * Screen state for the friends list, which is either loading, failed with a message, or ready with
 * its lists and search data. Only the suggested-friends deny list has no default, so every Ready
 * must be given one.
 */
package com.zenveria.seven.ui.screens.friends

import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

sealed interface FriendsListState {

    object Loading : FriendsListState

    data class Error(val message: String) : FriendsListState

    data class Ready(
        val friends: List<ROProfile> = listOf(),
        val receivedRequests: List<ROProfile> = listOf(),
        val suggestedFriendsDenyList: List<String>,
        val sentRequests: List<ROProfile> = listOf(),
        val friendsRecommendations: List<ROContactRecommendations> = listOf(),
        val searchProfileData: SearchProfileData = SearchProfileData(),
        val searchText: String? = null
    ) : FriendsListState
}
