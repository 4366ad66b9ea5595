/*
 * Loads the follower profiles of one user and suspends until a callback resumes with a
 * ProfileList. The callback is subscribed to profile-list events first, and then the get-followers
 * command is issued. Cancelling the coroutine unsubscribes the callback through the shared ref.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersProfilesUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class FollowersRequest(
    private val useCase: GetFollowersProfilesUseCaseImpl,
    private val userId: String
) {
    suspend operator fun invoke(): ProfileList = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<FollowersProfilesSuccessCallback>()
        val successCallback = FollowersProfilesSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        successCallbackRef.element = successCallback
        // FollowingRequest listens for this same event type; the command issued below is what
        // differs between the two.
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.PROFILE_LIST_ACQUIRED
        )
        // Removes only the callback created in this call, which it finds through the ref.
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        useCase.coordinator.initCommand(
            SocialCoordinator.Command.GET_FOLLOWERS,
            userId
        )
    }
}
