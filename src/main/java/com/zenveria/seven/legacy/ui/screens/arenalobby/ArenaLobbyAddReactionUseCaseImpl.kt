/*
 * Adds a reaction by sending an account command and suspending until the event bus reports
 * success. It returns FAILURE if the timeout runs out first. A one-shot listener is registered
 * before the command is sent. It is removed either when it fires or when the coroutine is
 * cancelled.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyAddReaction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class ArenaLobbyAddReactionUseCaseImpl(
	private val apiCoordinator: ApiCoordinator
) : ArenaLobbyAddReactionUseCase {

	override suspend fun addReaction(
		leagueFeedId: Long,
		reaction: ROReactionType,
		timeoutMs: Long
	): ArenaLobbyAddReactionUseCase.Result {
		// If the caller leaves timeoutMs at its default, the timeout is 5000 ms. When it expires,
		// withTimeoutOrNull cancels the inner block and yields null, which the elvis operator maps
		// to FAILURE.
		return withTimeoutOrNull(timeoutMs) {
			suspendCancellableCoroutine<ArenaLobbyAddReactionUseCase.Result> { continuation ->
				// Resumes once the event bus reports the reaction as added
				var listener: ApiUiEventBus.LobbyAddReactionSuccessListener? = null
				listener = object : ApiUiEventBus.LobbyAddReactionSuccessListener {
					override fun onLobbyAddReactionSuccess() {
						apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)
						continuation.resume(ArenaLobbyAddReactionUseCase.Result.SUCCESS)
					}
				}

				// The listener is subscribed before initCommand is called, so a success event
				// raised while the command runs still reaches it.
				apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)

				continuation.invokeOnCancellation {
					apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)
				}

				apiCoordinator.initCommand(
					AccountCoordinator.Command.LOBBY_ADD_REACTION,
					leagueFeedId,
					reaction,
					RequestLobbyAddReaction.LobbyType.ARENAS
				)
			}
		} ?: ArenaLobbyAddReactionUseCase.Result.FAILURE
	}
}
