/*
 * Re-binds an external-session lobby row when its LobbyActivity changes, as a function that takes
 * the updated activity.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase

class LobbyItemExternalSessionRebindAction(
        private val holder: LobbyItemsAdapter.ViewHolder.LobbyItemExternalSessionViewHolder,
        private val externalSessionActivity: Activity.ExternalSessionActivity,
        private val onLobbyItemClickListener: LobbyItemsAdapter.OnLobbyItemClickListener,
        private val onReactionBadgeClickListener: LobbyItemsAdapter.OnReactionBadgeClickListener,
        private val commentsActionsUseCase: CommentsActionsUseCase
) : (LobbyActivity) -> Unit {
    /**
     * The external session activity, listeners and use case are fixed at construction. Each call
     * gives bind the new LobbyActivity with these same values, so only the activity data can
     * change between rebinds.
     */
    override fun invoke(updatedLobbyActivity: LobbyActivity) {
        holder.bind(
                updatedLobbyActivity,
                externalSessionActivity,
                onLobbyItemClickListener,
                onReactionBadgeClickListener,
                commentsActionsUseCase
        )
    }
}
