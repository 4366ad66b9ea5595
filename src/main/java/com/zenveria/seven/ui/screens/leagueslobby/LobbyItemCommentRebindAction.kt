/*
 * Re-binds a comment lobby row when its LobbyActivity changes, as a function that takes the
 * updated activity.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase

class LobbyItemCommentRebindAction(
        private val holder: LobbyItemsAdapter.ViewHolder.LobbyItemCommentViewHolder,
        private val isHighlighted: Boolean,
        private val comment: ROComment,
        private val onReactionBadgeClickListener: LobbyItemsAdapter.OnReactionBadgeClickListener,
        private val commentsActionsUseCase: CommentsActionsUseCase,
        private val onLobbyItemDoubleClickListener: LobbyItemsAdapter.OnLobbyItemDoubleClickListener
) : (LobbyActivity) -> Unit {
    /**
     * The highlight flag, comment, listeners and use case are fixed at construction. Each rebind
     * therefore reuses the highlight state captured then and passes only the new activity as a
     * fresh value to the holder's bind.
     */
    override fun invoke(updatedLobbyActivity: LobbyActivity) {
        holder.bind(
                isHighlighted,
                updatedLobbyActivity,
                comment,
                onReactionBadgeClickListener,
                commentsActionsUseCase,
                onLobbyItemDoubleClickListener
        )
    }
}
