/*
 * Suspends the caller until the arena lobby comment command completes, by turning an event-bus
 * callback into a cancellable coroutine. The callback is created and subscribed to
 * ARENA_LOBBY_ADD_COMMENT_SUCCESS first, then a cancellation handler is registered, and only then
 * is the command sent, so the listener is in place before any reply can come.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.screens.leagueslobby.ArenaLobbySendCommentUseCaseImpl
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.CancellationHandler
import unnamed.ExceptionFactory

internal suspend fun sendArenaLobbyComment(
    impl: ArenaLobbySendCommentUseCaseImpl,
    parentId: Long?,
    message: String,
    arenaId: Long,
): Any? = suspendCancellableCoroutine<Any?> { continuation ->
    // The reference keeps the listener so that cancellation can unsubscribe it
    val cont = ExceptionFactory.createListenerRef(continuation)
    // The callback gets both the reference and the continuation.
    cont.element = ArenaLobbySendCommentCallback(impl, cont, continuation)
    val callback = cont.element
    impl.apiCoordinator.apiUiEventBus.subscribeToEvents(callback, ApiEventType.ARENA_LOBBY_ADD_COMMENT_SUCCESS)

    continuation.invokeOnCancellation(CancellationHandler(impl, cont))
    // parentId is sent only when present, between message and arenaId; otherwise the command
    // carries just message and arenaId.
    if (parentId != null) {
        impl.apiCoordinator.initCommand(
            AccountCoordinator.Command.ARENA_LOBBY_ADD_COMMENT,
            message, parentId, arenaId
        )
    } else {
        impl.apiCoordinator.initCommand(
            AccountCoordinator.Command.ARENA_LOBBY_ADD_COMMENT,
            message, arenaId
        )
    }
}
