/*
 * Turns the event-bus based delete-reaction command into one suspending call. It subscribes a
 * one-shot listener for the delete-reaction success event and registers cleanup for cancellation.
 * Then it issues the command through the coordinator and suspends until the listener resumes it. A
 * timeout around the whole wait maps a missing event to FAILURE.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteReaction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LobbyDeleteReactionUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
) : LobbyDeleteReactionUseCase {

    override suspend fun deleteReaction(
        leagueFeedId: Long,
        timeoutMs: Long
    ): LobbyDeleteReactionUseCase.Result {
        // If no success event arrives within timeoutMs (5000 ms by default), withTimeoutOrNull
        // yields null, which the trailing elvis turns into FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                val successListener =
                    object : ApiUiEventBus.LobbyAddReactionSuccessListener {
                        override fun onLobbyAddReactionSuccess() {
                            // The listener removes itself before resuming so it is not left
                            // subscribed after this call completes.
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                this, ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
                            )
                            continuation.resume(LobbyDeleteReactionUseCase.Result.SUCCESS)
                        }
                    }
                // Subscribed before the command is sent so that a success event raised as soon as
                // the command starts is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    successListener,
                    ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
                )

                // Runs when the timeout or the caller cancels the wait, removing the listener that
                // would otherwise stay registered.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        successListener,
                        ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
                    )
                }
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_DELETE_REACTION,
                    leagueFeedId,
                    RequestLobbyDeleteReaction.LobbyType.LEAGUES
                )
            }
        } ?: LobbyDeleteReactionUseCase.Result.FAILURE
    }
}
