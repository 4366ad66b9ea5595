package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyDeleteReaction
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyDeleteReactionUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DeleteReactionCancelHandler

/**
 * Deletes the reaction for the lobby entry `leagueId` and suspends until the listener
 * subscribed to the API event bus resumes with the result.
 */
suspend fun deleteReactionLambda(
    useCaseImpl: LobbyDeleteReactionUseCaseImpl,
    leagueId: Long,
): LobbyDeleteReactionUseCase.Result = suspendCancellableCoroutine { continuation ->
    // Shared holder so the listener and the cancellation handler refer to the same listener
    val listenerRef = Ref.ObjectRef<Any?>()
    val listener = deleteReactionListener(useCaseImpl, listenerRef, continuation)
    // Set before subscribing, so the listener and the cancellation handler read the same listener
    // from listenerRef.
    listenerRef.element = listener
    useCaseImpl.apiCoordinator.apiUiEventBus.subscribeToEvents(
        listener,
        ApiEventType.LOBBY_DELETE_REACTION_SUCCESS
    )
    continuation.invokeOnCancellation(DeleteReactionCancelHandler(useCaseImpl, listenerRef))
    // Issued only after the subscription and cancellation handler are in place, so an early
    // success event still resumes the continuation.
    useCaseImpl.apiCoordinator.initCommand(
        AccountCoordinator.Command.LOBBY_DELETE_REACTION,
        leagueId,
        RequestLobbyDeleteReaction.LobbyType.LEAGUES
    )
}
