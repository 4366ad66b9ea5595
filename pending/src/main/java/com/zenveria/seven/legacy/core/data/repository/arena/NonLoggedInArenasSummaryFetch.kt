package com.zenveria.seven.legacy.core.data.repository.arena

import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemote
import com.zenveria.seven.model.repositories.arena.ArenasSummaryRemoteImp
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import unnamed.ArenaUnsubscribeAction

/**
 * Fetches a summary of arenas for a non-logged-in user.
 *
 * This function will perform the following steps:
 * 1. Checks for network connectivity; if not connected, resumes with [ArenasSummaryRemote.Result.Failure].
 * 2. Subscribes to the API UI event bus for a successful response.
 * 3. Registers a cancellation handler for the subscription.
 * 4. Initiates the get arena command on the open coordinator.
 *
 * @return The result the continuation is resumed with.
 */
internal suspend fun ArenasSummaryRemoteImp.fetchNonLoggedInArenasSummary(): ArenasSummaryRemote.Result =
    suspendCancellableCoroutine { continuation ->
        if (!checkConnectivityUseCase.hasConnectivity()) {
            // Resuming here does not end the block, so return before the subscription and command.
            continuation.resume(ArenasSummaryRemote.Result.Failure)
            return@suspendCancellableCoroutine
        }

        // Shared with the subscriber and the cancellation handler
        val subscriberRef = Ref.ObjectRef<Any?>()
        // The callback gets the holder rather than the subscriber, because the subscriber does not
        // exist yet while it is being built.
        val subscriber = nonLoggedInArenasSummaryCallback(subscriberRef, continuation)
        // Filled before subscribing, so the callback and the cancellation action both see this
        // same instance.
        subscriberRef.element = subscriber

        // Registered before the command at the bottom is issued, so a fast success event cannot be
        // missed.
        openCoordinator.apiUiEventBus
            .subscribeToEvents(
                subscriber = subscriber,
                ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS,
            )

        continuation.invokeOnCancellation(
            ArenaUnsubscribeAction(
                this,
                subscriberRef,
            ),
        )

        // Issued last, once the subscriber and the cancellation handler are in place.
        openCoordinator.initCommand(OpenCoordinator.Command.GET_ARENA)
    }
