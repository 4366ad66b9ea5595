/*
 * Fetches the accounts a user follows, in the same way the followers request fetches followers. A
 * success callback is subscribed to profile-list events, a cancellation handler unsubscribes it,
 * and the get-following command is issued with the user id. The call suspends until that callback
 * resumes the continuation with a ProfileList.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowingProfilesUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class FollowingRequest(
    private val useCase: GetFollowingProfilesUseCaseImpl,
    private val userId: String
) {
    suspend operator fun invoke(): ProfileList = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<FollowingProfilesSuccessCallback>()
        val successCallback = FollowingProfilesSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        // Set before subscribing, so the cancellation handler can find this exact callback to
        // remove.
        successCallbackRef.element = successCallback
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.PROFILE_LIST_ACQUIRED
        )
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        // Sent only after the listener is in place, so a quick response is not missed.
        useCase.coordinator.initCommand(
            SocialCoordinator.Command.GET_FOLLOWING,
            userId
        )
    }
}
