/*
 * Represents a friends list as one of three states: loading, a ready snapshot of friends,
 * requests, recommendations and search data, or an error with a message.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

sealed interface FriendsListState {

    data class Ready(
        val friends: List<ROProfile> = emptyList(),
        val receivedRequests: List<ROProfile> = emptyList(),
        val suggestedFriendsDenyList: List<String>,
        val sentRequests: List<ROProfile> = emptyList(),
        val friendsRecommendations: List<ROContactRecommendations> = emptyList(),
        val searchProfileData: SearchProfileData = SearchProfileData(),
        val searchText: String? = null
    ) : FriendsListState

    object Loading : FriendsListState

    data class Error(
        val message: String
    ) : FriendsListState
}
