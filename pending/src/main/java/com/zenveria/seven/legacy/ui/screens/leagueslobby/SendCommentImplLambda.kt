/*
 * Sends a lobby comment through the API coordinator and suspends until a listener on the event bus
 * resumes the coroutine. The listener is built and stored in the shared holder first. It is then
 * subscribed, the cancellation handler is registered, and only then is the command issued.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbySendCommentUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.SendCommentCancelHandler

suspend fun sendCommentImplLambda(
    useCaseImpl: LobbySendCommentUseCaseImpl,
    parentId: Long?,
    text: String,
): LobbySendCommentUseCase.Result = suspendCancellableCoroutine { continuation ->
    // Shared holder so the listener and the cancellation handler refer to the same listener
    val listenerRef = Ref.ObjectRef<Any?>()
    val listener = sendCommentListener(useCaseImpl, listenerRef, continuation)
    listenerRef.element = listener
    // The listener is subscribed before the command is issued, so it is already in place when the
    // success event for this command can be published.
    useCaseImpl.apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.LOBBY_ADD_COMMENT_SUCCESS)
    continuation.invokeOnCancellation(SendCommentCancelHandler(useCaseImpl, listenerRef))
    // parentId is passed as a trailing command argument only when present; with null the command
    // carries the text alone.
    if (parentId != null) {
        useCaseImpl.apiCoordinator.initCommand(AccountCoordinator.Command.LOBBY_ADD_COMMENT, text, parentId)
    } else {
        useCaseImpl.apiCoordinator.initCommand(AccountCoordinator.Command.LOBBY_ADD_COMMENT, text)
    }
}
