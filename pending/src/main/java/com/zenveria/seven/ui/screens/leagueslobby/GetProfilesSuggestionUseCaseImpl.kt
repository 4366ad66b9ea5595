/*
 * Wraps the event-bus callback for a profile list in one suspending call that returns a Result. It
 * subscribes a one-shot listener, sends a mention-search command chosen by the scope, then
 * suspends until the listener resumes it or the timeout ends the wait. The listener unsubscribes
 * itself on its first event, and the cancellation handler unsubscribes it when the wait is
 * cancelled.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GetProfilesSuggestionUseCaseImpl(
    private val apiCoordinator: ApiCoordinator
): GetProfilesSuggestionUseCase {

    override suspend fun getProfilesSuggestion(
        query: String,
        scope: SuggestionsScope,
        timeoutMs: Long
    ): Result {
        // withTimeoutOrNull yields null when the time runs out, and the elvis at the end maps that
        // to FAILURE; for example, timeoutMs 3000 with no event gives FAILURE after three seconds.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<Result> { continuation ->

                val listener = object : ApiUiEventBus.ProfileListListener {
                    // The first PROFILE_LIST_ACQUIRED event after subscribing resumes the call,
                    // and connectionType and isExtended play no part in the result.
                    override fun onProfileListAcquired(
                        profiles: List<ROProfile>?,
                        connectionType: ROConnectionStatus?,
                        isExtended: Boolean
                    ) {
                        // Remove the listener after the first hit
                        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(
                            this,
                            ApiEventType.PROFILE_LIST_ACQUIRED
                        )
                        // Only a null list counts as failure, so an empty non-null list still
                        // returns SUCCESS.
                        if (profiles != null) {
                            continuation.resume(Result.SUCCESS(profiles))
                        } else {
                            continuation.resume(Result.FAILURE)
                        }
                    }
                }

                // Subscribing comes before the command is sent, so a reply that arrives right
                // after the command is not missed.
                apiCoordinator.apiUiEventBus.subscribeToEvents(listener, ApiEventType.PROFILE_LIST_ACQUIRED)

                // If the coroutine is cancelled by the timeout, make sure to clean up
                continuation.invokeOnCancellation {
                    // This also runs if the caller's coroutine is cancelled, not only on timeout.
                    apiCoordinator.apiUiEventBus.unsubscribeFromEvents(listener, ApiEventType.PROFILE_LIST_ACQUIRED)
                }

                // Map supported scopes
                when (scope) {
                    // Default and Lobby send only the query, while the other scopes also pass an
                    // id, with Arena's arenaId converted by toInt().
                    SuggestionsScope.Default -> apiCoordinator.initCommand(
                        SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS,
                        query
                    )
                    SuggestionsScope.Lobby -> apiCoordinator.initCommand(
                        SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_LOBBY,
                        query
                    )
                    is SuggestionsScope.LiveSessions -> apiCoordinator.initCommand(
                        SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_LIVE_SESSIONS,
                        query,
                        scope.activityId
                    )
                    is SuggestionsScope.Arena -> apiCoordinator.initCommand(
                        SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_ARENA,
                        query,
                        scope.arenaId.toInt()
                    )
                    is SuggestionsScope.Activity -> apiCoordinator.initCommand(
                        SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_ACTIVITY,
                        query,
                        scope.activityId
                    )
                }
            }
        } ?: Result.FAILURE // Timeout
    }
}
