/*
 * Contract for adding a reaction to a lobby feed entry, which reports only success or failure
 * within a timeout.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType

interface ArenaLobbyAddReactionUseCase {
		sealed class Result {
				object SUCCESS: Result()
				object FAILURE: Result()
		}

		suspend fun addReaction(leagueFeedId: Long,
								reaction: ROReactionType,
								timeoutMs: Long = 5000L): Result
}
