/*
 * Joins an arena by turning an event-bus callback into a suspending call bounded by a timeout. It
 * checks connectivity first, then subscribes a listener for the join-success and already-joined
 * events and registers an unsubscribe on cancellation. Only after that does it send the join
 * command, so a quick reply cannot be missed. Only a non-null arena resumes with Success;
 * otherwise the call ends as Failure, either at once or when the timeout runs out.
 */
package com.zenveria.seven.model.repositories.arena

import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class ArenaDetailsRemoteImpl(
    internal val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : ArenaDetailsRemote {

    override suspend fun joinArena(timeoutMs: Long, arenaId: Long): ArenaDetailsRemote.Result {
        // withTimeoutOrNull yields null on expiry, which the elvis below maps to Failure; expiry
        // also cancels the continuation and so runs the unsubscribe.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { cancellableContinuation ->

                if (! checkConnectivityUseCase.hasConnectivity()) {
                    cancellableContinuation.resume(ArenaDetailsRemote.Result.Failure)
                    return@suspendCancellableCoroutine
                }

                val arenaJoinSuccessListener = object : ApiUiEventBus.ArenaJoinSuccessListener {
                    override fun onArenaJoinSuccess(arena: Arena?) {
                        // Unsubscribes on the first success event even when the arena is null, so
                        // later events find no stale listener.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.ARENA_JOIN_SUCCESS, ApiEventType.ARENA_ALREADY_JOINED)
                        if (arena != null) {
                            cancellableContinuation.resume(ArenaDetailsRemote.Result.Success(arena))
                        }
                        else {
                            // not resumed here; the timeout ends the call with Failure
                            ArenaDetailsRemote.Result.Failure
                        }
                    }

                    override fun onArenaJAlreadyJoined() {
                        // not resumed here; the timeout ends the call with Failure and unsubscribes
                        ArenaDetailsRemote.Result.Failure
                    }
                }

                apiCoordinator.apiUiEventBus.subscribeToEvents(arenaJoinSuccessListener, ApiEventType.ARENA_JOIN_SUCCESS, ApiEventType.ARENA_ALREADY_JOINED)

                cancellableContinuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(arenaJoinSuccessListener, ApiEventType.ARENA_JOIN_SUCCESS, ApiEventType.ARENA_ALREADY_JOINED)
                }

                // Sent last, after subscribing, so the reply event cannot arrive before a listener
                // exists.
                apiCoordinator.initCommand(AccountCoordinator.Command.JOIN_ARENA, arenaId)
            }
        } ?: ArenaDetailsRemote.Result.Failure
    }
}
