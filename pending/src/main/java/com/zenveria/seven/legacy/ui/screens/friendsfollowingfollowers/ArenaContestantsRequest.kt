/*
 * Wraps the account coordinator's arena-contestants command in a suspending call that yields the
 * contestant profiles. The success callback is registered for the contestants-success event before
 * the command starts. If the caller's coroutine is cancelled, the callback is unsubscribed through
 * the shared ref.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetArenaContestantsUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class ArenaContestantsRequest(
    private val useCase: GetArenaContestantsUseCaseImpl,
    private val arenaId: Long
) {
    /**
     * Returns only when the callback resumes the continuation; nothing in this method resumes it,
     * so the result depends entirely on that callback.
     */
    suspend operator fun invoke(): List<Profile> = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<ArenaContestantsSuccessCallback>()
        val successCallback = ArenaContestantsSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        successCallbackRef.element = successCallback
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.ARENA_GET_CONTESTANTS_SUCCESS
        )
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        useCase.coordinator.initCommand(
            AccountCoordinator.Command.ARENA_GET_CONTESTANTS,
            arenaId
        )
    }
}
