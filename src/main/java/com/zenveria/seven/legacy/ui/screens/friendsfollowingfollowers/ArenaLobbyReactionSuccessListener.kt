/*
 * Completes a pending reactions request for an arena lobby activity when the event bus reports
 * LOBBY_GET_REACTION_SUCCESS. GetReactionsForArenaLobbyActivityUseCaseImpl builds one listener per
 * request, stores it in subscriptionRef and subscribes it. The callback reads that same reference
 * to unsubscribe before it resumes the suspended caller.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetReactionsForArenaLobbyActivityUseCase
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class ArenaLobbyReactionSuccessListener(
    private val useCase: GetReactionsForArenaLobbyActivityUseCaseImpl,
    private val subscriptionRef: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<GetReactionsForArenaLobbyActivityUseCase.Result>
) : ApiUiEventBus.LobbyGetReactionSuccessListener {
    override fun onLobbyGetReactionSuccess(reactions: List<ROReaction>?) {
        val apiUiEventBus = useCase.apiCoordinator.apiUiEventBus
        val subscription = subscriptionRef.element

        // Unsubscribing before resume stops a later event from reaching this listener and resuming
        // the same continuation a second time.
        apiUiEventBus.unsubscribeFromEvents(
            subscription,
            ApiEventType.LOBBY_GET_REACTION_SUCCESS
        )

        // A null list becomes FAILURE, while an empty list is still SUCCESS with no reactions.
        val result = reactions?.let {
            GetReactionsForArenaLobbyActivityUseCase.Result.SUCCESS(reactions = it)
        } ?: GetReactionsForArenaLobbyActivityUseCase.Result.FAILURE

        continuation.resume(result)
    }
}
