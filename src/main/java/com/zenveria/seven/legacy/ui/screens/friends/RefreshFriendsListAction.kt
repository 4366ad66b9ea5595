/*
 * Re-fetches the friends-screen lists and merges them into an existing Ready state, keeping its
 * other fields such as the search text. Error and Loading states are left unchanged, so a refresh
 * never turns a failed or loading screen into Ready. Any exception replaces the state with Error.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import kotlinx.coroutines.flow.update

class RefreshFriendsListAction(private val viewModel: FriendsViewModel) {
    suspend operator fun invoke(){
        try {
            // update reads the current state and applies this block. Because update is inline, the
            // suspend fetches run inside it, and if the state changed in the meantime the block
            // runs again and repeats every fetch.
            viewModel.mutableUiState.update { currentState ->
                when (currentState) {
                    is FriendsListState.Ready -> {
                        val updatedFriends = viewModel.fetchProfileConnections(ProfileConnectionStatus.FRIEND)
                        val updatedFriendRequestReceived = viewModel.fetchProfileConnections(
                            ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED
                        )
                        val updatedSuggestedFriendsDenyList =
                            viewModel.profileRepository.getSuggestedFriendsDenyList()
                        val updatedSentRequests =
                            viewModel.fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
                        val updatedRecommendations= viewModel.fetchUserContactRecommendations()
                        // An active search is brought in line with the refreshed connections
                        val searchData =
                            if (!currentState.searchText.isNullOrBlank()) {
                                viewModel.updateSearchDataWithConnections(currentState.searchProfileData,
                                    updatedFriends, updatedFriendRequestReceived, updatedSentRequests
                                )
                            } else {
                                currentState.searchProfileData
                            }

                        // copy keeps every field not listed here, so the search text and other
                        // Ready data survive the refresh.
                        currentState.copy(
                            friends = updatedFriends,
                            receivedRequests = updatedFriendRequestReceived,
                            suggestedFriendsDenyList = updatedSuggestedFriendsDenyList,
                            sentRequests = updatedSentRequests,
                            friendsRecommendations = updatedRecommendations,
                            searchProfileData = searchData
                        )
                    }
                    is FriendsListState.Error, FriendsListState.Loading -> currentState
                }
            }
        } catch (e:Exception ){
            // Any failure discards the whole state, including the search data, not just the
            // refreshed lists.
            viewModel.mutableUiState.value = FriendsListState.Error(
                message = "Network Request failed"
            )
        }
    }
}
