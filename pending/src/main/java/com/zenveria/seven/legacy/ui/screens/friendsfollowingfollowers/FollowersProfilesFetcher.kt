/*
 * Fetches the followers of one profile through the view model's use case and posts the returned
 * list, in the order received, as a Ready state. fetch is a suspend function, so it must run
 * inside a coroutine.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCase

class FollowersProfilesFetcher(
    private val viewModel: FriendsFollowingFollowersViewModel,
    private val profileId: String,
) {

    suspend fun fetch() {
        when (val result = viewModel.getFollowersProfilesUseCase.getFollowersProfiles(
            profileId,
        )) {
            is GetFollowersProfilesUseCase.Result.FAILURE -> Unit

            is GetFollowersProfilesUseCase.Result.SUCCESS -> {
                viewModel.viewState.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        profiles = result.profiles,
                    ),
                )
            }
        }
    }
}
