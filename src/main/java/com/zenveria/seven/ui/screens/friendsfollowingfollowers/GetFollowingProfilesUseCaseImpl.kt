/*
 * Turns the callback-based event bus into one suspending call. It subscribes a listener for
 * profile-list events, sends the GET_FOLLOWING command, then suspends until a following list
 * arrives, the wait is cancelled or the timeout passes. Because the listener is on the bus before
 * the command goes out, a reply delivered during or after the command is still heard.
 */
package com.zenveria.seven.ui.screens.friendsfollowingfollowers

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetFollowingProfilesUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetFollowingProfilesUseCase {

    override suspend fun getFollowingProfiles(
        profileId: String,
        timeoutMs: Long
    ): GetFollowingProfilesUseCase.Result {
        // If timeoutMs passes first, withTimeoutOrNull cancels the inner wait and yields null,
        // which the elvis below maps to FAILURE; with the default of 15_000 the caller waits at
        // most fifteen seconds.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                val listener = object : ApiUiEventBus.ProfileListListener {
                    override fun onProfileListAcquired(
                        profiles: List<ROProfile>?,
                        connectionType: ROConnectionStatus?,
                        isExtended: Boolean
                    ) {
                        // Lists of other kinds, asked for elsewhere, come under the same event.
                        if (connectionType != ROConnectionStatus.FOLLOWING) return
                        // The listener removes itself on the first following list, so the
                        // continuation is resumed only once.
                        apiCoordinator.getApiUiEventBus().unsubscribeFromEvents(this, ApiEventType.PROFILE_LIST_ACQUIRED)
                        // A null list from the bus counts as a failure, not as an empty success.
                        if (profiles != null) {
                            continuation.resume(GetFollowingProfilesUseCase.Result.SUCCESS(profiles))
                        } else {
                            continuation.resume(GetFollowingProfilesUseCase.Result.FAILURE)
                        }
                    }
                }
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.PROFILE_LIST_ACQUIRED)

                // Any cancellation, the timeout's included, takes the listener off the bus, so it
                // does not stay subscribed after the caller has gone.
                continuation.invokeOnCancellation {
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.PROFILE_LIST_ACQUIRED)
                }

                // The command is sent last, once the listener and the cancellation hook are both
                // in place.
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_FOLLOWING, profileId)
            }
        } ?: GetFollowingProfilesUseCase.Result.FAILURE // timed out before the profile list arrived
    }
}
