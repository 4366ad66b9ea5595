/*
 * Finishes a pending arena details request when the event bus reports success. It first
 * unsubscribes itself, then resumes the waiting coroutine with Success for a non-null arena or
 * with Failure for null. It reaches the bus through the use case and gets its own subscription
 * handle from the shared reference.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class GetArenaDetailsSuccessListener(
    private val useCase: GetArenaDetailsUseCaseImpl,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val continuation: CancellableContinuation<GetArenaDetailsUseCase.Result>,
) : ApiUiEventBus.ArenaDetailsGetSuccessListener {
    override fun onArenaDetailsGetSuccess(arena: Arena?) {
        // Unsubscribing before resuming keeps a later success event from resuming the same
        // continuation a second time.
        useCase.apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
            resultRef.element,
            ApiEventType.ARENA_DETAILS_GET_SUCCESS
        )
        if (arena != null) {
            continuation.resume(GetArenaDetailsUseCase.Result.Success(arena))
        } else {
            continuation.resume(GetArenaDetailsUseCase.Result.Failure)
        }
    }
}
