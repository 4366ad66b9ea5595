/*
 * Refetches the friends list and cached profile inside an atomic update of the UI state. Only an
 * existing Ready value gets its two fields replaced. Loading and Error pass through unchanged, and
 * any exception sets an Error.
 */
package com.zenveria.seven.legacy.ui.screens.friendsofothers

import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState.Error
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState.Loading
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState.Ready
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel
import kotlinx.coroutines.flow.update

/**
 * Refreshes the friends list and cached user profile; only a ready state is updated.
 */
class UpdateFriendsOfOthersCoroutine(
    private val ownerModel: FriendsOfOthersViewModel
)  {
    suspend operator fun invoke() {
        try {
            val profileState = ownerModel._mutableUiState
            // update retries its lambda if another writer changes the state first, so both fetches
            // can run more than once.
            profileState.update {
                when (it) {
                    is Loading, is Error -> it
                    is Ready -> {
                        val friendsList = ownerModel.fetchProfileFriends()
                        val profile = ownerModel.profileRepository.fetchCachedUserProfile()
                        // copy fills Ready's first two constructor parameters positionally, in
                        // this order.
                        it.copy(friendsList, profile)
                    }
                }
            }
        } catch (e: Exception) {
            ownerModel._mutableUiState.value = Error("Network Request failed")
        }
    }
}
