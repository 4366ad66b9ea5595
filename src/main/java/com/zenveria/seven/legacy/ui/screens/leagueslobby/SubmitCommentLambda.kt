/*
 * Submits a lobby comment and drives the comment view state. The state is set to ERROR when
 * offline or on failure, and reset to INITIAL after success once the comment has been added
 * locally.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase

suspend fun submitCommentLambda(
    viewModel: LeaguesLobbyViewModel,
    text: String,
    parentId: Long?,
) {
    // Returns before calling the use case when offline, so no request is sent.
    if (!viewModel.hasConnectivity()) {
        viewModel.mutableCommentState.postValue(LeaguesLobbyCommentViewState.ERROR)
        return
    }
    when (val result = viewModel.sendCommentUseCase.sendComment(text, parentId)){
        is LobbySendCommentUseCase.Result.SUCCESS -> {
            viewModel.addCommentLocally(
                result.comment,
                result.leagueFeedId,
                parentId,
            )
            viewModel.mutableCommentState.postValue(LeaguesLobbyCommentViewState.INITIAL)
            // Only the avatar refresh is switched to the main dispatcher; the state updates above
            // go through postValue.
            withContext(Dispatchers.Main) {
                viewModel.refreshUserAvatar()
            }
        }
        LobbySendCommentUseCase.Result.FAILURE -> {
            viewModel.mutableCommentState.postValue(LeaguesLobbyCommentViewState.ERROR)
        }
    }
}
