/*
 * Fetches the followers of a custom workout as a suspending call over the event-driven social
 * coordinator. A success callback carrying the continuation listens for the followers-acquired
 * event and is removed from the bus on cancellation. The coordinator command runs last, with the
 * workout id and an optional query.
 */
package com.zenveria.seven.legacy.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.GetFollowersForCustomWorkoutUseCaseImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class CustomWorkoutFollowersRequest(
    private val useCase: GetFollowersForCustomWorkoutUseCaseImpl,
    private val workoutId: Long,
    private val query: String?
) {
    suspend operator fun invoke(): List<Profile> = suspendCancellableCoroutine { continuation ->
        val successCallbackRef = Ref.ObjectRef<CustomWorkoutFollowersSuccessCallback>()
        val successCallback = CustomWorkoutFollowersSuccessCallback(
            useCase = useCase,
            successCallbackRef = successCallbackRef,
            continuation = continuation
        )
        successCallbackRef.element = successCallback
        useCase.coordinator.apiUiEventBus.subscribeToEvents(
            successCallback,
            ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED
        )
        continuation.invokeOnCancellation {
            with(useCase) {
                successCallbackRef.element?.let { successCallback ->
                    coordinator.apiUiEventBus.unsubscribeFromEvents(successCallback)
                }
            }
        }
        // The query is passed through unchanged, so a null query reaches the coordinator as null
        // rather than as an empty string.
        useCase.coordinator.initCommand(
            SocialCoordinator.Command.GET_FOLLOWERS_FOR_CUSTOM_WORKOUT,
            workoutId,
            query
        )
    }
}
