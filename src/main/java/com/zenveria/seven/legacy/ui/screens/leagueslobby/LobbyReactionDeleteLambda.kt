/*
 * Deletes the reaction on a lobby activity, keyed by its leagueFeedId. If the call fails, it shows
 * an error and puts the previous reaction back locally.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase

suspend fun lobbyReactionDeleteLambda(
    viewModel: LeaguesLobbyViewModel,
    activity: LeagueLobbyActivity,
    previousReaction: ROReactionType?,
) {
    when (viewModel.deleteReactionUseCase.deleteReaction(activity.leagueFeedId)) {
        LobbyDeleteReactionUseCase.Result.SUCCESS -> {
            // Nothing to do
        }
        LobbyDeleteReactionUseCase.Result.FAILURE -> {
            viewModel.showReactionFailed.showReactionNotDeleted()
            // With a null previousReaction nothing is reapplied, and only the error message is
            // shown.
            if (previousReaction != null) {
                viewModel.applyReactionLocally(activity, previousReaction)
            }
        }
    }
}
