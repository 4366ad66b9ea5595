/*
 * Re-binds an achievement lobby row when its LobbyActivity changes, as a function that takes the
 * updated activity.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase

class LobbyItemAchievementRebindAction(
        private val holder: LobbyItemsAdapter.ViewHolder.LobbyItemAchievementViewHolder,
        private val achievement: Achievement,
        private val onLobbyItemClickListener: LobbyItemsAdapter.OnLobbyItemClickListener,
        private val onReactionBadgeClickListener: LobbyItemsAdapter.OnReactionBadgeClickListener,
        private val commentsActionsUseCase: CommentsActionsUseCase
) : (LobbyActivity) -> Unit {
    /**
     * The holder, achievement, listeners and use case are fixed at construction. Each call passes
     * them to bind with only the new activity changed, so the row keeps the same achievement and
     * handlers across rebinds.
     */
    override fun invoke(updatedLobbyActivity: LobbyActivity) {
        holder.bind(
                updatedLobbyActivity,
                achievement,
                onLobbyItemClickListener,
                onReactionBadgeClickListener,
                commentsActionsUseCase
        )
    }
}
