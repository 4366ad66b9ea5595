/*
 * Requests reactions for a league lobby activity and suspends until the event bus reports them or
 * timeoutMs passes. A one-shot listener is registered, then the LEAGUES command is issued. The
 * first success event resumes the caller, and an expiry or cancellation removes the listener and
 * returns FAILURE.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.RequestGetReactionsForLobbyActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetReactionsForLobbyActivityUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetReactionsForLobbyActivityUseCase {

    /**
     * A null from withTimeoutOrNull means no event came in time. With the interface default, that
     * is 5000 ms, after which the elvis returns FAILURE.
     */
    override suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long
    ): GetReactionsForLobbyActivityUseCase.Result =
        withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->

                val listener = object : ApiUiEventBus.LobbyGetReactionSuccessListener {
                    // The listener unsubscribes before resuming so a repeated event of this type
                    // cannot resume an already-completed continuation. Only a null list maps to
                    // FAILURE, so an empty list is still SUCCESS.
                    override fun onLobbyGetReactionSuccess(result: List<ROReaction>?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.LOBBY_GET_REACTION_SUCCESS
                        )
                        if (result != null) {
                            val response =
                                GetReactionsForLobbyActivityUseCase.Result.SUCCESS(
                                    result
                                )
                            continuation.resume(response)
                        } else {
                            val response = GetReactionsForLobbyActivityUseCase.Result.FAILURE
                            continuation.resume(response)
                        }
                    }
                }
                // Registration comes before the command is sent, so an immediate reply is not
                // delivered to an empty bus.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.LOBBY_GET_REACTION_SUCCESS
                )

                // This is called when the timeout cancels the coroutine or the caller is
                // cancelled, and it detaches the listener that would otherwise stay subscribed.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.LOBBY_GET_REACTION_SUCCESS
                    )
                }

                // LEAGUES is the lobby type for this request, and the arena use case sends ARENAS
                // instead.
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_GET_REACTION_FOR_ACTIVITY,
                    lobbyActivityId, RequestGetReactionsForLobbyActivity.LobbyType.LEAGUES
                )
            }
        } ?: GetReactionsForLobbyActivityUseCase.Result.FAILURE
}
