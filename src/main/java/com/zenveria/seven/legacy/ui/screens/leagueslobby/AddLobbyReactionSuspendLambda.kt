/*
 * Sends a reaction for a lobby feed item. On failure it shows a notice and rolls the local
 * reaction state back.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase

internal suspend fun addLobbyReaction(
    model: LeaguesLobbyViewModel,
    activity: LeagueLobbyActivity,
    newReaction: ROReactionType,
    previousReaction: ROReactionType?,
) {
    // Only leagueFeedId and newReaction reach the use case; previousReaction is kept just for the
    // rollback.
    val result = model.addReactionUseCase.addReaction(
        activity.leagueFeedId,
        newReaction
    )
    // On SUCCESS the reaction already applied locally stays as it is, so nothing is done.
    when (result) {
        LobbyAddReactionUseCase.Result.SUCCESS -> Unit

        LobbyAddReactionUseCase.Result.FAILURE -> {
            model.showReactionFailed.showReactionNotAdded()
            // On failure, previousReaction is reapplied locally. When it is null, the optimistic
            // reaction is taken off again.
            previousReaction?.let { model.applyReactionLocally(activity, previousReaction) }
                ?: model.restoreWithoutReaction(activity)
        }
    }
}
