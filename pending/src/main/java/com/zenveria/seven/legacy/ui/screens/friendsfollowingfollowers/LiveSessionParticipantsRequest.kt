/*
 * Requests the participant profiles of a live session for a given RequestGetLiveSessionProfiles
 * state, as a suspending call. The callback is subscribed to live-session-participant events and
 * is unsubscribed through the shared ref on cancellation. The get-live-session-profiles command is
 * then issued with the session id and the state.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetLiveSessionParticipantsUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class LiveSessionParticipantsRequest(
    private val useCase: GetLiveSessionParticipantsUseCaseImpl,
    private val sessionId: Long,
    private val state: RequestGetLiveSessionProfiles.State
) {
    suspend operator fun invoke(): ProfileList = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<LiveSessionParticipantsSuccessCallback>()
        val successCallback = LiveSessionParticipantsSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        successCallbackRef.element = successCallback
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.LIVE_SESSION_PARTICIPANTS
        )
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        // The state is sent as its ordinal, so the first enum constant goes over as 0 and the
        // second as 1; reordering the enum's constants changes the value the coordinator receives.
        useCase.coordinator.initCommand(
            SocialCoordinator.Command.GET_LIVE_SESSION_PROFILES,
            sessionId,
            state.ordinal
        )
    }
}
