/*
 * Deletes a reaction by sending an account command and suspending until the event bus reports
 * LOBBY_DELETE_REACTION_SUCCESS. It returns FAILURE once timeoutMs (5000 by default) passes. The
 * listener unregisters itself when it fires, and cancellation, including cancellation by the
 * timeout, also unregisters it.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteReaction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class ArenaLobbyDeleteReactionUseCaseImpl(
	internal val apiCoordinator: ApiCoordinator
) : ArenaLobbyDeleteReactionUseCase {

	override suspend fun deleteReaction(
		leagueFeedId: Long,
		timeoutMs: Long
	): ArenaLobbyDeleteReactionUseCase.Result {
		return withTimeoutOrNull(timeoutMs) {
			suspendCancellableCoroutine<ArenaLobbyDeleteReactionUseCase.Result> { continuation ->
				// Resumes once the event bus reports the reaction as deleted
				var listener: ApiUiEventBus.LobbyAddReactionSuccessListener? = null
				listener = object : ApiUiEventBus.LobbyAddReactionSuccessListener {
					override fun onLobbyAddReactionSuccess() {
						apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS)
						continuation.resume(ArenaLobbyDeleteReactionUseCase.Result.SUCCESS)
					}
				}

				apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS)

				// This removes the listener when withTimeoutOrNull cancels the block, so the bus
				// does not keep holding it after a timeout.
				continuation.invokeOnCancellation {
					apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS)
				}

				// The listener is subscribed before this command is sent, so a success event
				// raised while the command runs is not missed.
				apiCoordinator.initCommand(
					AccountCoordinator.Command.LOBBY_DELETE_REACTION,
					leagueFeedId,
					RequestLobbyDeleteReaction.LobbyType.ARENAS
				)
			}
		} ?: ArenaLobbyDeleteReactionUseCase.Result.FAILURE
	}
}
