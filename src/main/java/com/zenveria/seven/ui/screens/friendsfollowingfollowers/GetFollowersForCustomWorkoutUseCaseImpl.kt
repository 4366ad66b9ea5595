/*
 * Turns a callback-based request for the followers of a custom workout into one suspend call with
 * a time limit. It subscribes a one-shot listener to the API event bus, then sends the command.
 * The first reply removes the listener and resumes the coroutine with SUCCESS or FAILURE. Timeout
 * gives FAILURE, and cancellation removes the listener.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetFollowersForCustomWorkoutUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetFollowersForCustomWorkoutUseCase {

    override suspend fun getFollowersProfiles(
        profileId: String,
        workoutId: Long,
        timeoutMs: Long,
    ): GetFollowersForCustomWorkoutUseCase.Result {
        // withTimeoutOrNull gives null if the reply is later than timeoutMs, and the elvis below
        // turns that into FAILURE; with 5000 and no event within 5 s, the result is FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->

                val listener = object : ApiUiEventBus.CustomWorkoutFollowersAcquiredListener {
                    override fun onCustomWorkoutFollowersAcquired(
                        workoutId: Long,
                        profileId: String?,
                        profiles: List<ROProfile>?
                    ) {
                        // The listener leaves the bus before resuming, as a continuation may be
                        // resumed only once.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED)
                        // A null list becomes FAILURE, while an empty list is still SUCCESS.
                        val status = if (profiles != null) {
                            GetFollowersForCustomWorkoutUseCase.Result.SUCCESS(profiles)
                        } else {
                            GetFollowersForCustomWorkoutUseCase.Result.FAILURE
                        }
                        continuation.resume(status)
                    }
                }

                // Subscribing before the command is sent means a reply that comes at once still
                // finds the listener.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED)
                // On timeout or caller cancellation the listener never ran, so this is the only
                // place it leaves the bus.
                continuation.invokeOnCancellation { apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.CUSTOM_WORKOUT_FOLLOWERS_ACQUIRED) }

                apiCoordinator.initCommand(SocialCoordinator.Command.GET_FOLLOWERS_FOR_CUSTOM_WORKOUT, workoutId, profileId)
            }
        } ?: GetFollowersForCustomWorkoutUseCase.Result.FAILURE
    }
}
