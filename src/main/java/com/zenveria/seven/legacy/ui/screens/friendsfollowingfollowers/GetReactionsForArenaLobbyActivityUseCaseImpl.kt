/*
 * Turns the event-driven reactions request for an arena lobby activity into one suspending call.
 * It subscribes an ArenaLobbyReactionSuccessListener and sends LOBBY_GET_REACTION_FOR_ACTIVITY
 * with LobbyType.ARENAS. It then suspends until that listener resumes it or the timeout passes.
 * Timeout and cancellation both unsubscribe the listener, and a timeout ends as FAILURE.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetReactionsForLobbyActivity
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetReactionsForArenaLobbyActivityUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator
) : GetReactionsForArenaLobbyActivityUseCase {
    override suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long
    ): GetReactionsForArenaLobbyActivityUseCase.Result =
        withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetReactionsForArenaLobbyActivityUseCase.Result> { continuation ->
                val subscriptionRef = Ref.ObjectRef<Any?>()

                val listener = ArenaLobbyReactionSuccessListener(
                    useCase = this@GetReactionsForArenaLobbyActivityUseCaseImpl,
                    subscriptionRef = subscriptionRef,
                    continuation = continuation
                )

                // Subscribing before initCommand sends the request means a reply that comes
                // straight back still finds a listener.
                subscriptionRef.element = listener.also { apiCoordinator.apiUiEventBus.subscribeToEvents(it, ApiEventType.LOBBY_GET_REACTION_SUCCESS) }

                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_GET_REACTION_FOR_ACTIVITY,
                    lobbyActivityId, RequestGetReactionsForLobbyActivity.LobbyType.ARENAS
                )

                // Runs on timeout or on caller cancellation and removes the listener, which would
                // otherwise stay on the bus.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        subscriptionRef.element,
                        ApiEventType.LOBBY_GET_REACTION_SUCCESS
                    )
                }
            }
        } ?: GetReactionsForArenaLobbyActivityUseCase.Result.FAILURE
}
