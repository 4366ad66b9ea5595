/*
 * Fetches the friends list, then the cached user profile, and publishes both as one Ready state;
 * any exception from either fetch sets an Error with a fixed message instead.
 */
package com.zenveria.seven.legacy.ui.screens.friendsofothers

import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState.Error
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersState.Ready
import com.zenveria.seven.ui.screens.friendsofothers.FriendsOfOthersViewModel

/**
 * Loads the friends list and the cached user profile and publishes them as a ready state.
 */
class LoadFriendsOfOthersCoroutine(
    private val viewModel: FriendsOfOthersViewModel
)  {
    suspend operator fun invoke() {
        try {
            val profileState = viewModel._mutableUiState
            val friends = viewModel.fetchProfileFriends()
            val profile = viewModel.profileRepository.fetchCachedUserProfile()
            // The state is written only after both fetches succeed, so a failure never publishes
            // partial data.
            profileState.value = Ready(friends, profile)
        } catch (e: Exception) {
            viewModel._mutableUiState.value = Error("Network Request failed")
        }
    }
}
