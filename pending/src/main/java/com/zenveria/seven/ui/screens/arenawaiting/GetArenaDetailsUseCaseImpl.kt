/*
 * Wraps the callback-based arena-details request in a suspend call with a time limit. It checks
 * connectivity, registers a one-shot listener on the API event bus, then sends the
 * GET_ARENA_DETAILS command. The listener removes itself when the event comes, and cancellation
 * removes it otherwise. No connectivity, a null arena or a timeout all give Failure.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.coroutines.resume

class GetArenaDetailsUseCaseImpl(
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
): GetArenaDetailsUseCase {

    override suspend fun getArena(arenaId: Long, timeoutMs: Long): GetArenaDetailsUseCase.Result {
        // On timeout, withTimeoutOrNull cancels the inner suspension and returns null, which the
        // elvis below turns into Failure; with the interface default of 5000 ms, no event within
        // five seconds gives Failure.
        return withTimeoutOrNull (timeoutMs) {
            suspendCancellableCoroutine<GetArenaDetailsUseCase.Result> { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(GetArenaDetailsUseCase.Result.Failure)
                    return@suspendCancellableCoroutine
                }
                val listener = object : ApiUiEventBus.ArenaDetailsGetSuccessListener {
                    override fun onArenaDetailsGetSuccess(arena: Arena?) {
                        // Unsubscribes before resuming so the listener handles only one event and
                        // does not stay on the bus.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.ARENA_DETAILS_GET_SUCCESS
                        )
                        if (arena != null) {
                            continuation.resume(GetArenaDetailsUseCase.Result.Success(arena))
                        } else {
                            continuation.resume(GetArenaDetailsUseCase.Result.Failure)
                        }
                    }
                }
                // Registered before the command is sent so a response cannot arrive while no
                // listener is in place.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.ARENA_DETAILS_GET_SUCCESS
                )
                // Covers the timeout path, where the listener would otherwise stay subscribed
                // after the call returns.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.ARENA_DETAILS_GET_SUCCESS
                    )
                }
                apiCoordinator.initCommand(AccountCoordinator.Command.GET_ARENA_DETAILS, arenaId)
            }
        } ?: GetArenaDetailsUseCase.Result.Failure
    }
}
