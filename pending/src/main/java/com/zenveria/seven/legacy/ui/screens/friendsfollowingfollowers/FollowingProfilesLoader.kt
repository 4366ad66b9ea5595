/*
 * Loads the profiles that a given profile follows and posts them as a Ready view state; nothing is
 * posted when the use case fails.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCase

class FollowingProfilesLoader(
    val viewModel: FriendsFollowingFollowersViewModel,
    val profileId: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.getFollowingProfilesUseCase.getFollowingProfiles(profileId)
        when (result) {
            is GetFollowingProfilesUseCase.Result.SUCCESS -> {
                // Only profiles is set here, so no per-profile reaction map is supplied, unlike
                // the reaction loaders.
                viewModel.state.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        profiles = result.profiles
                    )
                )
            }
            GetFollowingProfilesUseCase.Result.FAILURE -> {}
        }
    }
}
