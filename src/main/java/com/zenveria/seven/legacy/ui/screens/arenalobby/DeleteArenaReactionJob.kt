/*
 * Builds a job that deletes the user's reaction on one lobby activity through the view model's use
 * case. It shows a failure notice when the delete fails and puts back the earlier reaction
 * locally.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the reaction on the given activity; on failure the previous reaction is applied again.
 */
internal fun deleteArenaReactionJob(
    viewModel: ArenaLobbyViewModel,
    feedActivity: ArenaLobbyActivity,
    undoAction: ROReactionType?
): suspend CoroutineScope.() -> Unit = {
    val resultSuspend: ArenaLobbyDeleteReactionUseCase.Result = viewModel.deleteReactionUseCase.deleteReaction(feedActivity.arenaFeedId)
    when (resultSuspend) {
        ArenaLobbyDeleteReactionUseCase.Result.SUCCESS -> Unit
        // On failure the notice is always shown. The earlier reaction is restored only when
        // undoAction is non-null, so a null undoAction leaves the local state as it is.
        ArenaLobbyDeleteReactionUseCase.Result.FAILURE -> {
            viewModel.showReactionFailed.showReactionNotDeleted()
            undoAction?.let {
                viewModel.applyReactionLocally(feedActivity, it)
            }
        }
    }
}
