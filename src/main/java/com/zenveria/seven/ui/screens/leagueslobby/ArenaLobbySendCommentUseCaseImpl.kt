/*
 * Sends an arena lobby comment through the API coordinator and suspends until the event bus
 * reports the add-comment event or the timeout ends. A one-shot listener is registered on the bus
 * first, and only then is the command issued. On the first event the listener removes itself and
 * resumes the coroutine with SUCCESS built from the response, or with FAILURE when the response is
 * null. Cancellation, including the timeout, also removes the listener, so it does not outlive the
 * call.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaLobbyAddComment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class ArenaLobbySendCommentUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
) : ArenaLobbySendCommentUseCase {

    override suspend fun sendComment(
        comment: String,
        parentLeagueFeedId: Long?,
        arenaId: Long,
        timeoutMs: Long
    ): ArenaLobbySendCommentUseCase.Result? {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                val callback = object : ApiUiEventBus.ArenaLobbyAddCommentSuccessListener {
                    override fun onArenaLobbyAddCommentSuccess(response: ResponseArenaLobbyAddComment?) {
                        fun unsubscribe() {
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                this,
                                ApiEventType.ARENA_LOBBY_ADD_COMMENT_SUCCESS
                            )
                        }

                        // Unsubscribing before resuming means later events of the same type do not
                        // reach this already-resumed continuation.
                        unsubscribe()
                        response?.let {
                            continuation.resume(ArenaLobbySendCommentUseCase.Result.SUCCESS(it.comment, it.arenaFeedId))
                        } ?: run {
                            continuation.resume(ArenaLobbySendCommentUseCase.Result.FAILURE)
                        }
                    }
                }

                // Subscribing before initCommand lets a response that arrives immediately still
                // find the listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(callback, ApiEventType.ARENA_LOBBY_ADD_COMMENT_SUCCESS)

                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(callback, ApiEventType.ARENA_LOBBY_ADD_COMMENT_SUCCESS)
                }
                // A non-null parent id is passed between the comment and the arena id; when it is
                // null, initCommand receives only the comment and the arena id.
                if (parentLeagueFeedId != null) {
                    apiCoordinator.initCommand(
                        AccountCoordinator.Command.ARENA_LOBBY_ADD_COMMENT,
                        comment,
                        parentLeagueFeedId,
                        arenaId
                    )
                } else {
                    apiCoordinator.initCommand(
                        AccountCoordinator.Command.ARENA_LOBBY_ADD_COMMENT,
                        comment,
                        arenaId
                    )
                }

            }
        // A timeout is reported as a failure
        } ?: ArenaLobbySendCommentUseCase.Result.FAILURE
    }
}
