/*
 * Fetches the reactions on a single activity comment through the view model's use case and, on
 * success, publishes them as a Ready view state. The loader keeps no state of its own beyond the
 * two ids it was built with, so it can be invoked again to reload.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForActivityCommentUseCase

class ActivityCommentReactionsLoader(
    val viewModel: FriendsFollowingFollowersViewModel,
    val activityId: Long,
    val commentId: Long
) {
    suspend operator fun invoke() {
        when (val result = viewModel.getReactionsForActivityCommentUseCase.getReactionsForActivityComment(activityId, commentId)) {
            is GetReactionsForActivityCommentUseCase.Result.SUCCESS -> {
                // Example: reactions (A, like), (A, love), (null id, like) give objectById {A:
                // like} and profiles A, A, null-id profile.
                viewModel.state.postValue(
                    FriendsFollowingFollowersViewState.Ready(
                        // Each profile id maps to the type of its first reaction
                        objectById = result.reactions.groupBy { it.profile.id }
                            .filterKeys { it != null }.mapValues { it.value.first().reactionType },
                        profiles = result.reactions.map { it.profile }
                    )
                )
            }
            GetReactionsForActivityCommentUseCase.Result.FAILURE -> {}
        }
    }
}
