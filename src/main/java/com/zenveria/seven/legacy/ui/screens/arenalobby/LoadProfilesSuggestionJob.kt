/*
 * Builds a job that fetches profile suggestions scoped to one arena and posts them to the view
 * model's suggestions holder. A failed or null result posts an empty suggestion list, so observers
 * always get a value.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Loads profile suggestions for the arena; an empty list is posted when the request fails.
 */
internal fun loadProfilesSuggestionJob(
    viewModel: ArenaLobbyViewModel,
    profileNotFound: String,
    arenaId: Long
): suspend CoroutineScope.() -> Unit = {
    val resultSuspend: GetProfilesSuggestionUseCase.Result = viewModel.getProfilesSuggestionUseCase.getProfilesSuggestion(
        profileNotFound,
        GetProfilesSuggestionUseCase.SuggestionsScope.Arena(arenaId)
    ) ?: GetProfilesSuggestionUseCase.Result.FAILURE
    when (resultSuspend) {
        is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
            // The profiles from the SUCCESS result are wrapped in ProfilesSuggestion unchanged.
            viewModel.mutableProfilesSuggestions.postValue(
                ArenaLobbyViewModel.ProfilesSuggestion(resultSuspend.profiles)
            )
        }
        // This branch also covers a null return from getProfilesSuggestion, because the elvis
        // fallback above turns null into FAILURE.
        GetProfilesSuggestionUseCase.Result.FAILURE -> {
            viewModel.mutableProfilesSuggestions.postValue(
                ArenaLobbyViewModel.ProfilesSuggestion(emptyList())
            )
        }
    }
}
