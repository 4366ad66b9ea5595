/*
 * Fetches the reactions on an activity and, on success, turns them into a Ready view state for the
 * shared view model; a failed fetch posts nothing.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityUseCase

class ActivityReactionsLoader(
    val viewModel: FriendsFollowingFollowersViewModel,
    val activityId: Long
) {
    suspend operator fun invoke() {
        when (val result = viewModel.getReactionsForActivityUseCase.getReactionsForActivity(activityId)) {
            is GetReactionsForActivityUseCase.Result.SUCCESS -> {
                // Profile ids key the map, so a profile with several reactions appears once there
                // but once per reaction in profiles, in the order the use case returned them.
                viewModel.state.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        // Each profile id maps to the type of its first reaction
                        objectById = result.reactions.groupBy { it.profile.id }
                            .filterKeys { it != null }.mapValues { it.value.first().reactionType },
                        profiles = result.reactions.map { it.profile }
                    )
                )
            }
            GetReactionsForActivityUseCase.Result.FAILURE -> {}
        }
    }
}
