/*
 * Re-binds a workout-session lobby row when its LobbyActivity changes, as a function that takes
 * the updated activity.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase

class LobbyItemSevenSessionRebindAction(
        private val holder: LobbyItemsAdapter.ViewHolder.LobbyItemSevenSessionViewHolder,
        private val session: ROSevenWorkoutSession,
        private val getWorkoutNameUseCase: LobbyItemsAdapter.GetWorkoutNameUseCase,
        private val onLobbyItemClickListener: LobbyItemsAdapter.OnLobbyItemClickListener,
        private val onReactionBadgeClickListener: LobbyItemsAdapter.OnReactionBadgeClickListener,
        private val commentsActionsUseCase: CommentsActionsUseCase
) : (LobbyActivity) -> Unit {
    /**
     * The session, the workout-name use case, the listeners and the comments use case are fixed at
     * construction. Each call hands bind the new activity along with these same values, so only
     * the activity can differ between rebinds.
     */
    override fun invoke(updatedLobbyActivity: LobbyActivity) {
        holder.bind(
                updatedLobbyActivity,
                session,
                getWorkoutNameUseCase,
                onLobbyItemClickListener,
                onReactionBadgeClickListener,
                commentsActionsUseCase
        )
    }
}
