/*
 * Turns the callback-based delete-reaction event into a suspending call. A listener is registered
 * on the UI event bus, then the arena lobby delete-reaction command is sent. The coroutine resumes
 * with SUCCESS when the success event arrives, or yields FAILURE once the timeout passes. The
 * listener is removed either on success or on cancellation.
 */
package com.zenveria.seven.ui.screens.arenalobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.RequestLobbyDeleteReaction
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ArenaLobbyDeleteReactionUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : ArenaLobbyDeleteReactionUseCase {
    override suspend fun deleteReaction(reactionId: Long, timeoutMs: Long): ArenaLobbyDeleteReactionUseCase.Result {
        // On expiry, withTimeoutOrNull cancels the inner block, which runs the
        // invokeOnCancellation handler, so a timed-out call also drops its listener.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<ArenaLobbyDeleteReactionUseCase.Result> { continuation ->
                val listener = object : ApiUiEventBus.LobbyAddReactionSuccessListener {
                    override fun onLobbyAddReactionSuccess() {
                        // Removing itself first keeps a later success event from resuming a
                        // continuation that has already been resumed.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
                        )
                        continuation.resume(ArenaLobbyDeleteReactionUseCase.Result.SUCCESS)
                    }
                }

                // Subscribing before initCommand means a success event raised quickly cannot be
                // missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
                )

                // If the use case is cancelled, the listener is unsubscribed
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
                    )
                }

                // Send delete reaction command to back end
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_DELETE_REACTION,
                    reactionId,
                    RequestLobbyDeleteReaction.LobbyType.ARENAS)
            }
        } ?: run { // Timeout
            ArenaLobbyDeleteReactionUseCase.Result.FAILURE
        }
    }
}
