/*
 * Suspends until a profile mention search returns, by turning a PROFILE_LIST_ACQUIRED event into a
 * cancellable coroutine. The callback is subscribed and the unsubscriber is registered for
 * cancellation before the search command is sent. The command that is sent depends on the
 * suggestion scope.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase.SuggestionsScope
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ExceptionFactory
import unnamed.ProfileSuggestionUnsubscriber
import unnamed.UnreachableBranch

/**
 * The result is whatever the callback resumes the continuation with, typed as Any?.
 */
internal suspend fun getProfilesSuggestionSuspend(
    impl: GetProfilesSuggestionUseCaseImpl,
    scope: SuggestionsScope,
    lastName: String,
): Any? = suspendCancellableCoroutine<Any?> { continuation ->
    // The reference keeps the listener so that cancellation can unsubscribe it
    val cont = ExceptionFactory.createListenerRef(continuation)
    cont.element = GetProfilesSuggestionCallback(impl, cont, continuation)
    val callback = cont.element
    impl.apiCoordinator.apiUiEventBus.subscribeToEvents(callback, ApiEventType.PROFILE_LIST_ACQUIRED)

    // ProfileSuggestionUnsubscriber gets impl and the same listener reference, so a cancellation
    // at any later point can reach the subscribed callback.
    continuation.invokeOnCancellation(ProfileSuggestionUnsubscriber(impl, cont))
    // Default and Lobby send only lastName. LiveSessions and Arena also send their id after
    // toInt(). Activity passes activityId without conversion. Any other scope goes to
    // UnreachableBranch.fail().
    when (scope) {
        SuggestionsScope.Default ->
            impl.apiCoordinator.initCommand(SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS, lastName)
        SuggestionsScope.Lobby ->
            impl.apiCoordinator.initCommand(
                SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_LOBBY,
                lastName
            )
        is SuggestionsScope.LiveSessions ->
            impl.apiCoordinator.initCommand(
                SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_LIVE_SESSIONS,
                lastName,
                scope.activityId.toInt()
            )
        is SuggestionsScope.Arena ->
            impl.apiCoordinator.initCommand(
                SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_ARENA,
                lastName,
                scope.arenaId.toInt()
            )
        is SuggestionsScope.Activity ->
            impl.apiCoordinator.initCommand(
                SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS_ACTIVITY,
                lastName,
                scope.activityId
            )
        else -> UnreachableBranch.fail()
    }
}
