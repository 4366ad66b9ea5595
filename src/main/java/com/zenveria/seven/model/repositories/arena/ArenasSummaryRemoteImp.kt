/*
 * Fetches the arena summary from the remote API by turning a one-shot event-bus callback into a
 * suspending call with a timeout. getArenasSummary reads the login flag from preferences and picks
 * one of two paths. Each path checks connectivity, subscribes a listener to its success event,
 * registers removal of that listener on cancellation, and then sends its command through the
 * coordinator. The listener removes itself on the first event it receives and resumes with Success
 * or Failure. Missing connectivity, a null payload and an expired timeout all end in Failure.
 */
package com.zenveria.seven.model.repositories.arena

import com.zenveria.seven.legacy.model.entities.ArenaNotLoggedIn
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.model.entities.ArenasSummary
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.account.AccountCoordinator
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.usecases.CheckConnectivityUseCase
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no mutable state of its own; each call creates and registers its own listener.
 */
class ArenasSummaryRemoteImp(
    private val appPreferences: AppPreferences,
    private val apiCoordinator: ApiCoordinator,
    private val checkConnectivityUseCase: CheckConnectivityUseCase
) : ArenasSummaryRemote {

    private suspend fun getArenasSummaryForLoggedInUser(timeoutMs: Long): ArenasSummaryRemote.Result {
        // When timeoutMs passes without a resume, withTimeoutOrNull cancels the block and returns
        // null, which the elvis below turns into Failure. For example, with timeoutMs = 5000 and
        // no event within 5 s, the result is Failure.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    // Resuming here, before anything is subscribed, leaves no listener on the bus
                    // and sends no command.
                    continuation.resume(ArenasSummaryRemote.Result.Failure)
                    return@suspendCancellableCoroutine
                }
                // Declared before assignment so the listener can unsubscribe itself
                lateinit var arenaGetSuccessListener: ApiUiEventBus.ArenaGetSuccessListener
                arenaGetSuccessListener =
                    ApiUiEventBus.ArenaGetSuccessListener { arenasSummary: ArenasSummary? ->
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            arenaGetSuccessListener,
                            ApiEventType.ARENA_GET_SUCCESS
                        )
                        // The event can carry a null summary, which is reported as Failure rather
                        // than Success.
                        if (arenasSummary != null) {
                            continuation.resume(
                                ArenasSummaryRemote.Result.Success(arenasSummary)
                            )
                        } else {
                            continuation.resume(ArenasSummaryRemote.Result.Failure)
                        }
                    }

                // The listener is subscribed before the command is sent, so a reply emitted during
                // or right after initCommand is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    arenaGetSuccessListener,
                    ApiEventType.ARENA_GET_SUCCESS
                )

                // Covers cancellation, such as the timeout firing, while no event has arrived yet,
                // so the listener does not stay subscribed after the call gives up.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(arenaGetSuccessListener, ApiEventType.ARENA_GET_SUCCESS)
                }

                // The result of this account-side command is not returned here; it comes back only
                // through the ARENA_GET_SUCCESS event handled above.
                apiCoordinator.initCommand(
                    AccountCoordinator.Command.GET_ARENA
                )
            }
        } ?: ArenasSummaryRemote.Result.Failure
    }

    /**
     * Follows the same subscribe, cancel-handler and command order as the logged-in path, but uses
     * the not-logged-in event and converts its payload into a summary.
     */
    private suspend fun getArenasSummaryForNonLoggedInUser(timeoutMs: Long): ArenasSummaryRemote.Result {
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                if (!checkConnectivityUseCase.hasConnectivity()) {
                    continuation.resume(ArenasSummaryRemote.Result.Failure)
                    return@suspendCancellableCoroutine
                }
                // Declared before assignment so the listener can unsubscribe itself
                lateinit var arenaGetSuccessListener: ApiUiEventBus.ArenaNotLoggedInGetSuccessListener
                arenaGetSuccessListener =
                    ApiUiEventBus.ArenaNotLoggedInGetSuccessListener { arenaNotLoggedIn: ArenaNotLoggedIn? ->
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            arenaGetSuccessListener,
                            ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS
                        )

                        // Builds a summary with one not-joined active arena starting at the
                        // start timestamp, with no competitors counted, and no past arenas. A
                        // null payload becomes Failure.
                        val arenasSummary: ArenasSummary? = arenaNotLoggedIn?.let {
                            // Only arenaId and startTimestamp are taken from the payload; every
                            // other field is fixed at construction.
                            ArenasSummary(
                                activeArena = ArenaPreview.ActiveArena(
                                    arenaId = arenaNotLoggedIn.arenaId,
                                    startTimestamp = arenaNotLoggedIn.startTimestamp,
                                    status = ArenaPreview.ActiveArena.Status.NOT_JOINED,
                                    participants = 0,
                                    didDailyWorkout = false,
                                ),
                                previousArenas = emptyList()
                            )
                        }

                        if (arenasSummary != null) {
                            continuation.resume(
                                ArenasSummaryRemote.Result.Success(arenasSummary)
                            )
                        } else {
                            continuation.resume(ArenasSummaryRemote.Result.Failure)
                        }
                    }

                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    arenaGetSuccessListener,
                    ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS
                )

                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(arenaGetSuccessListener, ApiEventType.ARENA_NOT_LOGGED_IN_GET_SUCCESS)
                }

                // The open-side command replies through ARENA_NOT_LOGGED_IN_GET_SUCCESS rather
                // than the account event.
                apiCoordinator.initCommand(
                    OpenCoordinator.Command.GET_ARENA
                )
            }
        } ?: ArenasSummaryRemote.Result.Failure
    }

    /**
     * The login flag is read on every call, so a change in login state applies from the next call
     * onward. For example, if isUserLoggedInToApi is true, the account command is sent, and if it
     * is false, the open command is sent; the same timeoutMs is passed through either way.
     */
    override suspend fun getArenasSummary(timeoutMs: Long) =
        when (appPreferences.isUserLoggedInToApi) {
            true -> getArenasSummaryForLoggedInUser(timeoutMs)
            false -> getArenasSummaryForNonLoggedInUser(timeoutMs)
        }

}
