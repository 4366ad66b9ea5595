/*
 * Fetches all the friends-screen data through the view model, one call after another, and
 * publishes it as a single Ready state. If any step throws, it publishes an Error state instead.
 */
package com.zenveria.seven.legacy.ui.screens.friends

import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import timber.log.Timber

class LoadFriendsDataAction (private val viewModel: FriendsViewModel)
{
    /**
     * The five fetches run in sequence. A failure in any of them skips the rest, so a partial
     * Ready state is never published.
     */
    suspend operator fun invoke(){
        try {
            val friends = viewModel.fetchProfileConnections(ProfileConnectionStatus.FRIEND)
            val friendRequestReceived =
                viewModel.fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_RECEIVED)
            val suggestedFriendsDenyList =
                viewModel.profileRepository.getSuggestedFriendsDenyList()
            val sentRequests =
                viewModel.fetchProfileConnections(ProfileConnectionStatus.FRIEND_REQUEST_SENT)
            val recommendations =
                viewModel.fetchUserContactRecommendations()

            viewModel.mutableUiState.value = FriendsListState.Ready(
                friends,
                friendRequestReceived,
                suggestedFriendsDenyList,
                sentRequests,
                recommendations
            )
        } catch (e:Exception ){
            Timber.e(e,"ailed to load friends data")
            // The exception detail goes only to the log, and the UI gets a fixed message.
            viewModel.mutableUiState.value = FriendsListState.Error("Network Request failed")
        }
    }
}
