/*
 * Fetches the profiles that follow one custom workout, given the profile id and workout id passed
 * in. It posts them unchanged as a Ready state on the view model's viewState.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCase

class CustomWorkoutFollowersFetcher(
    private val viewModel: FriendsFollowingFollowersViewModel,
    private val profileId: String,
    private val customWorkoutId: Long,
) {

    suspend fun fetch() {
        // A FAILURE result is dropped without posting, so no Ready or error state follows this
        // call.
        when (val result = viewModel.getFollowersForCustomWorkoutUseCase.getFollowersProfiles(
            profileId,
            customWorkoutId,
        )) {
            is GetFollowersForCustomWorkoutUseCase.Result.FAILURE -> Unit

            is GetFollowersForCustomWorkoutUseCase.Result.SUCCESS -> {
                viewModel.viewState.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        profiles = result.profiles,
                    ),
                )
            }
        }
    }
}
