/*
 * Wraps the league lobby reactions request in a single suspending call that returns SUCCESS or
 * FAILURE. A fresh LobbyReactionSuccessListener is subscribed for LOBBY_GET_REACTION_SUCCESS.
 * LOBBY_GET_REACTION_FOR_ACTIVITY is then sent with LobbyType.LEAGUES, and the coroutine waits for
 * that listener to resume it. The listener unsubscribes itself on success, and the cancellation
 * handler unsubscribes it on timeout.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetReactionsForLobbyActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetReactionsForLobbyActivityUseCaseImpl (
        internal val apiCoordinator: ApiCoordinator
) : GetReactionsForLobbyActivityUseCase {
    override suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long
    ): GetReactionsForLobbyActivityUseCase.Result =
        // with timeout
        withTimeoutOrNull(timeoutMs) {
            // suspend until result
            suspendCancellableCoroutine<GetReactionsForLobbyActivityUseCase.Result> { continuation ->
                val subscriptionRef = Ref.ObjectRef<Any?>()

                val listener = LobbyReactionSuccessListener(
                    useCase = this@GetReactionsForLobbyActivityUseCaseImpl,
                    subscriptionRef = subscriptionRef,
                    continuation = continuation
                )

                // The listener must be on the bus before the command goes out, or a fast reply
                // could arrive with nobody subscribed.
                subscriptionRef.element = listener.also { apiCoordinator.apiUiEventBus.subscribeToEvents(it, ApiEventType.LOBBY_GET_REACTION_SUCCESS) }

                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_GET_REACTION_FOR_ACTIVITY,
                    lobbyActivityId, RequestGetReactionsForLobbyActivity.LobbyType.LEAGUES
                )

                // Covers timeout and outside cancellation, where the success callback never runs
                // and so never unsubscribes.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        subscriptionRef.element,
                        ApiEventType.LOBBY_GET_REACTION_SUCCESS
                    )
                }
            }
        } ?: GetReactionsForLobbyActivityUseCase.Result.FAILURE
}
