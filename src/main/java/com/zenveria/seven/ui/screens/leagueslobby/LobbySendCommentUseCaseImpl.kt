/*
 * Wraps the add-comment command in a suspending call that resumes on the matching success event
 * from the API event bus. A one-shot listener is subscribed first and cancellation cleanup is
 * registered next. Only then is the command issued, with or without a parent feed id. The listener
 * maps the event payload to SUCCESS, or to FAILURE when the payload is null, and a timeout also
 * yields FAILURE.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.ResponseLobbyAddComment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LobbySendCommentUseCaseImpl(
    internal val apiCoordinator: ApiCoordinator,
) : LobbySendCommentUseCase {

    override suspend fun sendComment(
        comment: String,
        parentLeagueFeedId: Long?,
        timeoutMs: Long
    ): LobbySendCommentUseCase.Result {
        // On timeout (5000 ms by default) withTimeoutOrNull returns null, which the trailing elvis
        // maps to FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                val successListener =
                    object : ApiUiEventBus.LobbyAddCommentSuccessListener {
                        override fun onLobbyAddCommentSuccess(response: ResponseLobbyAddComment?) {
                            // Unsubscribes before resuming so that later add-comment events are
                            // not delivered to this finished call.
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                this, ApiEventType.LOBBY_ADD_COMMENT_SUCCESS
                            )
                            // A non-null response becomes SUCCESS with its comment and
                            // leagueFeedId. A null response resumes with FAILURE at once rather
                            // than leaving the caller waiting until the timeout.
                            response?.let {
                                continuation.resume(
                                    LobbySendCommentUseCase.Result.SUCCESS(
                                        it.comment,
                                        it.leagueFeedId
                                    )
                                )
                            } ?: kotlin.run {
                                continuation.resume(LobbySendCommentUseCase.Result.FAILURE)
                            }
                        }
                    }
                // Registered before initCommand so that the success event cannot arrive before
                // anything is listening.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    successListener,
                    ApiEventType.LOBBY_ADD_COMMENT_SUCCESS
                )

                // Fires when the timeout or the caller cancels the wait, unsubscribing a listener
                // that never ran.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        successListener,
                        ApiEventType.LOBBY_ADD_COMMENT_SUCCESS
                    )
                }
                // A null parent id sends the command with only the comment text, so no null is
                // passed as an extra argument.
                if (parentLeagueFeedId != null) {
                    apiCoordinator.initCommand(
                        AccountCoordinator.Command.LOBBY_ADD_COMMENT,
                        comment,
                        parentLeagueFeedId
                    )
                } else {
                    apiCoordinator.initCommand(
                        AccountCoordinator.Command.LOBBY_ADD_COMMENT,
                        comment
                    )
                }
            }
        } ?: LobbySendCommentUseCase.Result.FAILURE
    }
}
