/*
 * Turns the callback-based arena contestants request into a suspend call. It registers a one-shot
 * listener on the API UI event bus, then sends the command through ApiCoordinator. The first
 * success event resumes the coroutine with the three contestant lists. The listener removes itself
 * on success, or is removed on cancellation, including the cancellation that withTimeoutOrNull
 * triggers.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.account.endpoints.ResponseArenaGetContestants

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetArenaContestantsUseCaseImpl(private val apiCoordinator: ApiCoordinator): GetArenaContestantsUseCase {

   override suspend fun getArenaContestants(arenaId: Long, timeoutMs: Long) : GetArenaContestantsUseCase.Result {
        // A timed-out request yields null and is reported as FAILURE
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetArenaContestantsUseCase.Result> { cont ->
                var apiUiEventListener : ApiUiEventBus.ArenaGetContestantsSuccessListener? = null
                apiUiEventListener = object  : ApiUiEventBus.ArenaGetContestantsSuccessListener {
                    override fun onArenaGetContestantsSuccess(response: ResponseArenaGetContestants) {
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiUiEventListener, ApiEventType. ARENA_GET_CONTESTANTS_SUCCESS)
                        cont.resume(GetArenaContestantsUseCase.Result.SUCCESS(
                            response.currentContestants,
                            response.finishedCompetitors,
                            response.eliminatedCompetitors
                        ))
                    }
                }
                // Subscribing before initCommand means a response that arrives right after the
                // command is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(apiUiEventListener, ApiEventType.ARENA_GET_CONTESTANTS_SUCCESS)
                // Runs when withTimeoutOrNull cancels this block, so a listener that never fired
                // does not stay subscribed.
                cont.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(apiUiEventListener, ApiEventType. ARENA_GET_CONTESTANTS_SUCCESS)
                }
                // Only the success event is listened for, so a request that never succeeds ends as
                // FAILURE after timeoutMs.
                apiCoordinator.initCommand(AccountCoordinator.Command.ARENA_GET_CONTESTANTS, arenaId)
            }
        } ?: GetArenaContestantsUseCase.Result.FAILURE
    }

}
