/*
 * Wraps an event-bus request and response as one suspending call: it subscribes a success
 * listener, sends the arena lobby reaction command, and suspends until the success event or the
 * timeout. The listener unsubscribes itself on success, and cancellation unsubscribes it
 * otherwise.
 */
package com.zenveria.seven.ui.screens.arenalobby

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
): ArenaLobbyAddReactionUseCase {
    override suspend fun addReaction(
        leagueFeedId: Long,
        reaction: ROReactionType?,
        timeoutMs: Long
    ): ArenaLobbyAddReactionUseCase.Result = withTimeoutOrNull(timeoutMs) {
        suspendCancellableCoroutine { cont ->
            val listener = object : ApiUiEventBus.LobbyAddReactionSuccessListener {
                override fun onLobbyAddReactionSuccess() {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)
                    cont.resume(ArenaLobbyAddReactionUseCase.Result.SUCCESS)
                }
            }

            // Subscribing before the command is sent means a success event that arrives quickly is
            // not missed.
            apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)

            // On timeout, withTimeoutOrNull cancels this coroutine, this handler drops the
            // listener, and the null result becomes FAILURE. No failure event is awaited, so
            // FAILURE comes only from a timeout.
            cont.invokeOnCancellation {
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
