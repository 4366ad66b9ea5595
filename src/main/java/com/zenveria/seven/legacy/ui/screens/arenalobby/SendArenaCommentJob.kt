/*
 * Builds a job that sends a comment or reply to an arena feed item and reports the outcome through
 * the comment view state. It checks connectivity first. On success it adds the returned comment
 * locally, resets the state to INITIAL and runs the avatar refresh action on the main dispatcher.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends a comment; without connectivity the comment state goes straight to ERROR.
 */
internal fun sendArenaCommentJob(
    viewModel: ArenaLobbyViewModel,
    comment: String,
    parentCommentId: Long?,
    arenaFeedId: Long
): suspend CoroutineScope.() -> Unit = sendComment@{
    // With no connectivity, the job returns here and sendComment is never called.
    if (!viewModel.hasConnectivity.invoke()) {
        viewModel.mutableArenaLobbyCommentViewState.postValue(ArenaLobbyCommentViewState.ERROR)
        return@sendComment
    }
    // A null result from the use case is treated the same as FAILURE.
    val resultSuspend: ArenaLobbySendCommentUseCase.Result = viewModel.sendCommentUseCase.sendComment(comment, parentCommentId, arenaFeedId)
        ?: ArenaLobbySendCommentUseCase.Result.FAILURE
    when (resultSuspend) {
        is ArenaLobbySendCommentUseCase.Result.SUCCESS -> {
            // The local insert uses the feed id and comment returned by the server, together with
            // the caller's parentCommentId, for example null for a top-level comment.
            viewModel.addCommentLocally(resultSuspend.comment, resultSuspend.arenaFeedId, parentCommentId)
            viewModel.mutableArenaLobbyCommentViewState.postValue(ArenaLobbyCommentViewState.INITIAL)
            // The refresh action runs on Main, and only if one is set; a null action is skipped.
            withContext(Dispatchers.Main) {
                viewModel.avatarRefreshAction?.invoke()
            }
        }
        ArenaLobbySendCommentUseCase.Result.FAILURE -> {
            viewModel.mutableArenaLobbyCommentViewState.postValue(ArenaLobbyCommentViewState.ERROR)
        }
    }
}
