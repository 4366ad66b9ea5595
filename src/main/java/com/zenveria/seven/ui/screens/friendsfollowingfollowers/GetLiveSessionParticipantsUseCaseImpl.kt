/*
 * Turns a callback-based request for a live session's participant profiles into one suspending
 * call with a time limit. It subscribes a one-off listener to LIVE_SESSION_PARTICIPANTS on the
 * coordinator's event bus and registers cleanup for cancellation. Only then does it start the
 * GET_LIVE_SESSION_PROFILES command, so a listener is already waiting when the reply arrives. The
 * listener removes itself and resumes the caller with SUCCESS or FAILURE, and if no reply comes
 * within timeoutMs the caller gets FAILURE.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetLiveSessionParticipantsUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetLiveSessionParticipantsUseCase {
    /**
     * state is sent as its enum ordinal, so reordering the RequestGetLiveSessionProfiles.State
     * constants changes the value the command receives.
     */
    override suspend fun getLiveSessionParticipants(
        sessionId: Long,
        state: RequestGetLiveSessionProfiles.State,
        timeoutMs: Long
    ): GetLiveSessionParticipantsUseCase.Result {
        // A timeout makes this yield null, which the trailing elvis maps to FAILURE; with a
        // non-positive timeoutMs the block never runs and FAILURE returns at once.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { cont ->
                // Define a listener
                val listener = object : ApiUiEventBus.LiveSessionParticipantsListener {
                    // The joined flag is ignored: only a null profiles list gives FAILURE, and an
                    // empty list still counts as SUCCESS.
                    override fun onLiveSessionParticipantsAcquired(
                        profiles: List<ROProfile>?,
                        joined: Boolean?
                    ) {
                        if (profiles != null) {
                            // The listener removes itself before resuming, so it does not stay
                            // registered once the caller has its result.
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                this,
                                ApiEventType.LIVE_SESSION_PARTICIPANTS
                            )
                            cont.resume(GetLiveSessionParticipantsUseCase.Result.SUCCESS(profiles))
                        } else {
                            apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                                this,
                                ApiEventType.LIVE_SESSION_PARTICIPANTS
                            )
                            cont.resume(GetLiveSessionParticipantsUseCase.Result.FAILURE)
                        }
                    }
                }

                // Subscribe to the live session participants event
                apiCoordinator.apiUiEventBus.subscribeToEvents(
                    listener,
                    ApiEventType.LIVE_SESSION_PARTICIPANTS
                )

                // If the coroutine is cancelled (e.g., by a timeout),
                // unsubscribe the listener
                cont.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                        listener,
                        ApiEventType.LIVE_SESSION_PARTICIPANTS
                    )
                }

                // Initiate the command to get live session participants
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES,
                    sessionId,
                    state.ordinal
                )
            }
        } ?: GetLiveSessionParticipantsUseCase.Result.FAILURE
    }
}
