package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.RequestLobbyAddReaction
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCase
import com.zenveria.seven.ui.screens.leagueslobby.LobbyAddReactionUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.LobbyReactionUnsubscriber2

/**
 * Sends `reaction` for the lobby entry `leagueId` and suspends until the listener
 * subscribed to the API event bus resumes with the result.
 */
suspend fun addReactionLambda(
    useCaseImpl: LobbyAddReactionUseCaseImpl,
    leagueId: Long,
    reaction: ROReactionType,
): LobbyAddReactionUseCase.Result = suspendCancellableCoroutine { continuation ->
    // Shared holder so the listener and the cancellation handler refer to the same listener
    val listenerRef = Ref.ObjectRef<Any?>()
    val listener = addReactionListener(useCaseImpl, listenerRef, continuation)
    // listenerRef is filled before subscribing, so the listener and the cancellation handler both
    // see this listener.
    listenerRef.element = listener
    useCaseImpl.apiCoordinator.apiUiEventBus.subscribeToEvents(
        listener,
        ApiEventType.LOBBY_ADD_REACTION_SUCCESS
    )
    continuation.invokeOnCancellation(LobbyReactionUnsubscriber2(useCaseImpl, listenerRef))
    // The command is sent last, after subscribing and registering the cancellation handler, so an
    // immediate success event is not missed.
    useCaseImpl.apiCoordinator.initCommand(
        AccountCoordinator.Command.LOBBY_ADD_REACTION,
        leagueId,
        reaction,
        RequestLobbyAddReaction.LobbyType.LEAGUES
    )
}
