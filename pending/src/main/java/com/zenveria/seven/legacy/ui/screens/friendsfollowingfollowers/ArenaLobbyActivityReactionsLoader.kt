/*
 * The suspending invoke asks the view model's arena lobby use case for an activity's reactions and
 * posts a Ready state built from them.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase

class ArenaLobbyActivityReactionsLoader(
    val viewModel: FriendsFollowingFollowersViewModel,
    val activityId: Long
) {
    suspend operator fun invoke() {
        // Only the use case differs from the other reaction loaders; the mapping into the view
        // state is the same.
        when (val result = viewModel.getReactionsForArenaLobbyActivityUseCase.getReactionsForLobbyActivity(activityId)) {
            is GetReactionsForArenaLobbyActivityUseCase.Result.SUCCESS -> {
                viewModel.state.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        // Each profile id maps to the type of its first reaction
                        objectById = result.reactions.groupBy { it.profile.id }
                            .filterKeys { it != null }.mapValues { it.value.first().reactionType },
                        profiles = result.reactions.map { it.profile }
                    )
                )
            }
            // A failed fetch is ignored: the view state keeps whatever value it had, and no error
            // is shown or rethrown here.
            GetReactionsForArenaLobbyActivityUseCase.Result.FAILURE -> {}
        }
    }
}
