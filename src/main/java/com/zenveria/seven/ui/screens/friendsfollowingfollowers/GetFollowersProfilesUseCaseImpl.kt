/*
 * Fetches a profile's followers as one suspend call, waiting on the PROFILE_LIST_ACQUIRED event
 * that answers the GET_FOLLOWERS command. A listener goes on the event bus before the command is
 * sent. It ignores lists whose connection type is not FOLLOWER. The first follower list removes
 * the listener and resumes the coroutine. A null list or the timeout gives FAILURE, and
 * cancellation removes the listener.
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

class GetFollowersProfilesUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
) : GetFollowersProfilesUseCase {

    override suspend fun getFollowersProfiles(
        profileId: String,
        timeoutMs: Long,
    ): GetFollowersProfilesUseCase.Result {
        // Null from withTimeoutOrNull means no follower list came within timeoutMs, and the elvis
        // at the end maps it to FAILURE.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->

                val listener = object : ApiUiEventBus.ProfileListListener {
                    override fun onProfileListAcquired(
                        profiles: List<ROProfile>?,
                        connectionType: ROConnectionStatus?,
                        isExtended: Boolean
                    ) {
                        // Lists of other kinds, asked for elsewhere, come under the same event.
                        if (connectionType != ROConnectionStatus.FOLLOWER) return
                        // The listener stays on the bus while it gets lists of other kinds, and
                        // leaves only when a follower list comes, since the continuation may be
                        // resumed once.
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, ApiEventType.PROFILE_LIST_ACQUIRED)
                        // A follower event with a null list resolves to FAILURE, while an empty
                        // list is SUCCESS with no profiles.
                        val status = if (profiles != null) {
                            GetFollowersProfilesUseCase.Result.SUCCESS(profiles)
                        } else {
                            GetFollowersProfilesUseCase.Result.FAILURE
                        }
                        continuation.resume(status)
                    }
                }

                // Subscription precedes initCommand so that an immediate reply is not lost.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.PROFILE_LIST_ACQUIRED)
                // If the timeout fires while only lists of other kinds have come, this removes the
                // still-subscribed listener.
                continuation.invokeOnCancellation { apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.PROFILE_LIST_ACQUIRED) }

                // The command carries only profileId, so the reply is matched by its event type
                // and connection type.
                apiCoordinator.initCommand(SocialCoordinator.Command.GET_FOLLOWERS, profileId)
            }
        } ?: GetFollowersProfilesUseCase.Result.FAILURE
    }
}
