package com.zenveria.seven.legacy.ui.screens.friendsrequests

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROGeneralResult
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Error
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Loading
import com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsState.Ready
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 *  This method iterates through all [ROProfile]s within the [Ready] state and marks their
 *  connection request as accepted by invoking [ProfileRepository.acceptFriendRequest].
 *
 *  Failed requests are skipped.
 */
internal suspend fun FriendsRequestsViewModel.acceptAllFriendRequests() {

    // The state is read once. Only this snapshot's requests are looped over, even if the state
    // changes afterwards.
    val state = mutableUiState.value

    // Only runs when the state is [Ready] and received requests are shown.
    if(state is Ready && requestsType == RequestsItemType.RECEIVED) {

        var items = state.requests

        // Requests without an id are skipped. The accepts run one after another, never in
        // parallel.
        items.mapNotNull { it.id }.forEach { receiverId ->
            when(profileRepository.acceptFriendRequest(receiverId)) {
                is ROGeneralResult.Success -> {
                    // If the state is no longer Ready, it is left as is, though the server accept
                    // has already gone through.
                    mutableUiState.update { currentState ->
                        when(currentState) {
                            is Loading -> { currentState }
                            is Ready -> {
                                // items collects every id accepted so far and replaces whatever
                                // requests the current Ready state holds.
                                items = items.filter { item ->
                                    item.id != receiverId
                                }
                                currentState.copy(items)
                            }
                            is Error -> { currentState }
                        }
                    }

                    // Each success adds a 200 ms pause, so five accepted requests take at least
                    // one second.
                    delay(200)
                }
                // Failed requests are skipped without delay.
                is ROGeneralResult.Error -> { }
            }
        }
    }
}
