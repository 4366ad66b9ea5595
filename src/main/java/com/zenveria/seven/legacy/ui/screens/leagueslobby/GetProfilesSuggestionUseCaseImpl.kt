/*
 * Fetches profile suggestions for a partial username by turning an event-bus callback into a
 * suspend call. A ProfileSuggestionListener is subscribed to PROFILE_LIST_ACQUIRED, and then the
 * search command for the chosen scope is sent through the ApiCoordinator. The listener resumes the
 * suspended coroutine with the result.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetProfilesSuggestionUseCaseImpl(
    val apiCoordinator: ApiCoordinator
) : GetProfilesSuggestionUseCase {

    /**
     * withTimeoutOrNull yields null when timeoutMs runs out before the listener resumes, and the
     * trailing elvis turns that null into Result.FAILURE, so callers always get a Result.
     */
    override suspend fun getProfilesSuggestion(
        partialUsername: String,
        suggestionsScope: GetProfilesSuggestionUseCase.SuggestionsScope,
        timeoutMs: Long
    ) = withTimeoutOrNull(timeoutMs) {
        suspendCancellableCoroutine<GetProfilesSuggestionUseCase.Result> {

            // The listener needs its subscription handle in order to unsubscribe, but that handle
            // exists only after subscribing. It is passed in through this mutable holder and
            // filled in afterwards.
            val subscription = Ref.ObjectRef<Any?>()
            val listener = ProfileSuggestionListener(this@GetProfilesSuggestionUseCaseImpl, subscription, it)

            // Subscribing comes before any command is sent, so the response event cannot arrive
            // while no listener is registered.
            subscription.element = listener.also { apiCoordinator.apiUiEventBus.subscribeToEvents(it, ApiEventType.PROFILE_LIST_ACQUIRED) }

            // Each scope picks its own search command. LiveSessions and Activity also pass
            // activityId, and Arena passes arenaId converted to Int.
            when (suggestionsScope) {
                GetProfilesSuggestionUseCase.SuggestionsScope.Default -> apiCoordinator.initCommand(
                    SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS,
                    partialUsername
                )
                GetProfilesSuggestionUseCase.SuggestionsScope.Lobby -> apiCoordinator.initCommand(
                    SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_LOBBY,
                    partialUsername
                )
                is GetProfilesSuggestionUseCase.SuggestionsScope.LiveSessions -> apiCoordinator.initCommand(
                    SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_LIVE_SESSIONS,
                    partialUsername,
                    suggestionsScope.activityId
                )
                is GetProfilesSuggestionUseCase.SuggestionsScope.Arena -> apiCoordinator.initCommand(
                    SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_ARENA,
                    partialUsername,
                    suggestionsScope.arenaId.toInt()
                )
                is GetProfilesSuggestionUseCase.SuggestionsScope.Activity -> apiCoordinator.initCommand(
                    SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_ACTIVITY,
                    partialUsername,
                    suggestionsScope.activityId
                )
            }

        }
    } ?: GetProfilesSuggestionUseCase.Result.FAILURE
}
