package com.zenveria.seven.legacy.ui.screens.arenawaiting

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Helper function to wrap the get arena details API call in a cancelable suspendCancellableCoroutine
 * and manage the corresponding API event subscriber and check for Internet connectivity.
 */
suspend fun GetArenaDetailsUseCaseImpl.arenaDetailsCoroutine(
    arenaId: Long
): GetArenaDetailsUseCase.Result =
    suspendCancellableCoroutine { continuation ->
        if (!checkConnectivityUseCase.hasConnectivity()) {
            continuation.resume(GetArenaDetailsUseCase.Result.Failure)
            return@suspendCancellableCoroutine
        }
        val arenaDetailsSubscriber = ArenaDetailsSubscriber(this@arenaDetailsCoroutine, continuation)
        // The subscriber is registered before the command starts, so a success event raised by the
        // command can reach it.
        apiCoordinator.apiUiEventBus.subscribeToEvents(
            arenaDetailsSubscriber,
            ApiEventType.ARENA_DETAILS_GET_SUCCESS
        )
        // On cancellation the subscriber goes to cancelArenaDetails rather than being left
        // registered on the event bus.
        continuation.invokeOnCancellation {
            cancelArenaDetails(arenaDetailsSubscriber)
        }
        // The result arrives through ArenaDetailsSubscriber, which holds the continuation.
        apiCoordinator.initCommand(
            AccountCoordinator.Command.GET_ARENA_DETAILS, arenaId
        )
    }
