/*
 * Resumes a waiting league reactions request when LOBBY_GET_REACTION_SUCCESS fires.
 * GetReactionsForLobbyActivityUseCaseImpl creates it, puts it into subscriptionRef and subscribes
 * it. On callback it takes itself off the bus and hands the result to the continuation.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.objects.ROReaction
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class LobbyReactionSuccessListener(
    private val useCase: GetReactionsForLobbyActivityUseCaseImpl,
    private val subscriptionRef: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<GetReactionsForLobbyActivityUseCase.Result>
) : ApiUiEventBus.LobbyGetReactionSuccessListener {
    override fun onLobbyGetReactionSuccess(reactions: List<ROReaction>?) {
        val apiUiEventBus = useCase.apiCoordinator.apiUiEventBus
        val subscription = subscriptionRef.element

        // Removing the subscription first keeps a repeated event from resuming this continuation
        // again.
        apiUiEventBus.unsubscribeFromEvents(
            subscription,
            ApiEventType.LOBBY_GET_REACTION_SUCCESS
        )

        // Null reactions map to FAILURE, and any non-null list, even empty, maps to SUCCESS.
        val result = reactions?.let {
            GetReactionsForLobbyActivityUseCase.Result.SUCCESS(reactions = it)
        } ?: GetReactionsForLobbyActivityUseCase.Result.FAILURE

        continuation.resume(result)
    }
}
