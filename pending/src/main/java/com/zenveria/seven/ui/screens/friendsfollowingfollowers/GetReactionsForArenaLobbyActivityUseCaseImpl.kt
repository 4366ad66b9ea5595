/*
 * Fetches the reactions on an arena lobby activity by turning a callback-based event bus into one
 * suspending call. A listener subscribes to the reaction-success event and then the request
 * command is sent. The listener's first delivery resumes the coroutine, while a timeout or
 * cancellation unsubscribes it and yields FAILURE.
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

class GetReactionsForArenaLobbyActivityUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetReactionsForArenaLobbyActivityUseCase {

    /**
     * With no reply, for example timeoutMs = 5000 and no event, withTimeoutOrNull returns null
     * after five seconds and the trailing elvis turns that into FAILURE.
     */
    override suspend fun getReactionsForLobbyActivity(
        lobbyActivityId: Long,
        timeoutMs: Long
    ): GetReactionsForArenaLobbyActivityUseCase.Result =
        withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->

                val listener = object : ApiUiEventBus.LobbyGetReactionSuccessListener {
                    // The listener removes itself first, so a later event of the same type cannot
                    // resume the continuation twice, which would throw. A null list gives FAILURE,
                    // and any non-null list, even an empty one, gives SUCCESS.
                    override fun onLobbyGetReactionSuccess(result: List<ROReaction>?) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.LOBBY_GET_REACTION_SUCCESS
                        )
                        if (result != null) {
                            val response =
                                GetReactionsForArenaLobbyActivityUseCase.Result.SUCCESS(
                                    result
                                )
                            continuation.resume(response)
                        } else {
                            val response = GetReactionsForArenaLobbyActivityUseCase.Result.FAILURE
                            continuation.resume(response)
                        }
                    }
                }
                // The listener is subscribed before initCommand, so a reply that arrives while the
                // command is still being sent finds it in place.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.LOBBY_GET_REACTION_SUCCESS
                )

                // This fires on timeout or caller cancellation and takes the listener off the bus,
                // because it will never resume.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.LOBBY_GET_REACTION_SUCCESS
                    )
                }

                apiCoordinator.initCommand(
                    AccountCoordinator.Command.LOBBY_GET_REACTION_FOR_ACTIVITY,
                    lobbyActivityId, RequestGetReactionsForLobbyActivity.LobbyType.ARENAS
                )
            }
        } ?: GetReactionsForArenaLobbyActivityUseCase.Result.FAILURE
}
