package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class GetProfilesSuggestionUseCaseImpl(
    val apiCoordinator: ApiCoordinator
) : GetProfilesSuggestionUseCase {

    /**
     * Waits at most timeoutMs; on timeout the result is FAILURE instead of null.
     */
    override suspend fun getProfilesSuggestion(
        partialUsername: String,
        suggestionsScope: GetProfilesSuggestionUseCase.SuggestionsScope,
        timeoutMs: Long
    ) = withTimeoutOrNull(timeoutMs) {
        suspendCancellableCoroutine<GetProfilesSuggestionUseCase.Result> {

            val subscription = Ref.ObjectRef<Any?>()
            val listener = ProfileSuggestionListener(this@GetProfilesSuggestionUseCaseImpl, subscription, it)

            // Subscribe before sending the search so a fast reply is not missed; the handle goes
            // into the shared ref so the listener can unsubscribe.
            subscription.element = listener.also { apiCoordinator.apiUiEventBus.subscribeToEvents(it, ApiEventType.PROFILE_LIST_ACQUIRED) }

            apiCoordinator.sendSearchProfile(partialUsername, null, suggestionsScope.value.toLong(), null)

        }
    } ?: GetProfilesSuggestionUseCase.Result.FAILURE
}
