/*
 * Contract for fetching profiles whose usernames match a partial string, limited to a suggestion
 * scope, with a 5000 ms default timeout.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

interface GetProfilesSuggestionUseCase {
    suspend fun getProfilesSuggestion(
        partialUsername: String,
        suggestionsScope: SuggestionsScope,
        timeoutMs: Long = 5000L
    ): Result?

    sealed class Result {
        data class SUCCESS(val profiles: List<ROProfile>) : Result()
        object FAILURE: Result()
    }

    /**
     * Activity and LiveSessions carry an Int activity id and Arena a Long arena id, while Lobby
     * and Default carry no data.
     */
    sealed class SuggestionsScope {
        data class Activity(val activityId: Int) : SuggestionsScope()
        object Lobby : SuggestionsScope()
        object Default : SuggestionsScope()
        data class Arena(val arenaId: Long) : SuggestionsScope()
        data class LiveSessions(val activityId: Int) : SuggestionsScope()
    }
}
