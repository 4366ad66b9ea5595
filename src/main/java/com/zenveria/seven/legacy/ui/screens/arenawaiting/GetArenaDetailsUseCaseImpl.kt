/*
 * Fetches arena details by sending a command through the API coordinator and waiting, up to a
 * timeout, for the matching success event on the UI event bus. Without connectivity it fails at
 * once. Otherwise it builds a listener that holds the continuation, subscribes that listener,
 * sends the command, and registers cleanup for cancellation. A timeout cancels the wait, which
 * removes the subscription, and the result becomes Failure.
 */
package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetArenaDetailsUseCaseImpl (
    internal val apiCoordinator: ApiCoordinator,
    internal val checkConnectivityUseCase: CheckConnectivityUseCase
): GetArenaDetailsUseCase {

    override suspend fun getArena(arenaId: Long, timeoutMs: Long): GetArenaDetailsUseCase.Result {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<GetArenaDetailsUseCase.Result> { continuation ->

                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(GetArenaDetailsUseCase.Result.Failure) {}
                    return@suspendCancellableCoroutine
                }

                // The reference is created before the listener, so the listener can use it to pass
                // its own instance when it unsubscribes.
                val resultRef = Ref.ObjectRef<Any?>()
                resultRef.element = GetArenaDetailsSuccessListener(
                    useCase = this@GetArenaDetailsUseCaseImpl,
                    resultRef = resultRef,
                    continuation = continuation,
                )

                // Subscribing before the command is sent means a fast reply cannot arrive while no
                // listener is registered.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    resultRef.element,
                    ApiEventType.ARENA_DETAILS_GET_SUCCESS,
                )

                apiCoordinator.initCommand(AccountCoordinator.Command.GET_ARENA_DETAILS, arenaId)

                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        resultRef.element,
                        ApiEventType.ARENA_DETAILS_GET_SUCCESS
                    )
                }
            }
        } ?: GetArenaDetailsUseCase.Result.Failure
    }
}
