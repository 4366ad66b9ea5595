/*
 * Turns the event-bus reaction command into one suspending call: it subscribes for the success
 * event, issues the command, then resumes when that event arrives. If the timeout passes first,
 * the wait is cancelled and FAILURE is returned.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyAddReaction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class LobbyAddReactionUseCaseImpl(
    val apiCoordinator: ApiCoordinator,
) : LobbyAddReactionUseCase {
    override suspend fun addReaction(
        leagueFeedId: Long,
        reaction: ROReactionType?,
        timeoutMs: Long
    ): LobbyAddReactionUseCase.Result {
        // withTimeoutOrNull yields null on timeout, and the trailing elvis maps that to FAILURE;
        // no failure event is watched, so every non-success ends as a timeout.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                val listener = object : ApiUiEventBus.LobbyAddReactionSuccessListener {
                    override fun onLobbyAddReactionSuccess() {
                        // Unsubscribing before resuming keeps a later success event from reaching
                        // this already resumed continuation.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)
                        continuation.resume(LobbyAddReactionUseCase.Result.SUCCESS)
                    }
                }

                // Subscribing before the command is sent means a fast success event cannot be
                // missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.LOBBY_ADD_REACTION_SUCCESS)

                // When the timeout cancels the coroutine, this removes the listener so it does not
                // stay on the bus.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.LOBBY_ADD_REACTION_SUCCESS
                    )
                }

                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_ADD_REACTION,
                    leagueFeedId,
                    reaction,
                    RequestLobbyAddReaction.LobbyType.LEAGUES
                )
            }
        } ?: LobbyAddReactionUseCase.Result.FAILURE
    }
}
