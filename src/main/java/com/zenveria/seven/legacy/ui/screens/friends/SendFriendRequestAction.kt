/*
 * Sends a friend request for one profile. On success, and only while the screen is Ready, it moves
 * that profile locally from recommendations to sent requests without re-fetching. An Error result
 * changes nothing.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import kotlinx.coroutines.flow.update

class SendFriendRequestAction (private val viewModel: FriendsViewModel,private val profile:ROProfile){
    suspend operator fun invoke(){
        // The profile must have a non-null id; otherwise this throws before any request is sent.
        val friendResponse = viewModel.profileRepository.sendFriendRequest(profile.id!!)
        when (friendResponse) {
            is ROGeneralResult.Error -> {}
            is ROGeneralResult.Success -> {
                viewModel.mutableUiState.update { currentState ->
                    when (currentState){
                        is FriendsListState.Ready -> {
                            // Every recommendation whose profile id matches is dropped. Entries
                            // with a null profile stay, because the id here is non-null.
                            val updatedFriendsRecommendations = currentState.friendsRecommendations.filter { it.profile?.id != profile.id }
                            // The profile is appended even if it is already in the sent requests.
                            val updatedSentRequests = currentState.sentRequests.toMutableList().apply {
                                add(profile)
                            }
                            currentState.copy(
                                sentRequests = updatedSentRequests,
                                friendsRecommendations = updatedFriendsRecommendations
                            )
                        }
                        else -> currentState
                    }
                }
            }
        }
    }
}
