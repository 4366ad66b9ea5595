/*
 * Contract for removing a reaction from a lobby feed entry, which reports success or failure
 * within a timeout.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

interface ArenaLobbyDeleteReactionUseCase {
		sealed class Result {
				object SUCCESS: Result()
				object FAILURE: Result()
		}

		suspend fun deleteReaction(leagueFeedId: Long,
								   timeoutMs: Long = 5000L): Result
}
