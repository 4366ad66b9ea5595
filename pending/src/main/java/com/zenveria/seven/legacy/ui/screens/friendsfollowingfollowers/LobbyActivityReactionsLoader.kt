/*
 * Fetches reactions on a lobby activity through the view model's lobby use case and posts them as
 * a Ready view state; failures post nothing.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel

class LobbyActivityReactionsLoader(
    val viewModel: FriendsFollowingFollowersViewModel,
    val activityId: Long
) {
    suspend operator fun invoke() {
        when (val result = viewModel.getReactionsForLobbyActivityUseCase.getReactionsForLobbyActivity(activityId)) {
            is GetReactionsForLobbyActivityUseCase.Result.SUCCESS -> {
                // Example: reactions (B, love), (C, like), (B, like) give objectById {B: love, C:
                // like}, while profiles stays B, C, B.
                viewModel.state.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        // Each profile id maps to the type of its first reaction
                        objectById = result.reactions.groupBy { it.profile.id }
                            .filterKeys { it != null }.mapValues { it.value.first().reactionType },
                        profiles = result.reactions.map { it.profile }
                    )
                )
            }
            // Failure is a single case matched by equality rather than by type, and it leaves the
            // view state unchanged.
            GetReactionsForLobbyActivityUseCase.Result.FAILURE -> {}
        }
    }
}
