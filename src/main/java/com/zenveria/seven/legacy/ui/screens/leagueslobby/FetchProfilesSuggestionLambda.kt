/*
 * Looks up lobby profile suggestions for a partial username and posts them to
 * mutableProfilesSuggestions, posting an empty list when the lookup fails.
 */
package com.zenveria.seven.legacy.ui.screens.leagueslobby

import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase

suspend fun fetchProfilesSuggestionLambda(
    viewModel: LeaguesLobbyViewModel,
    query: String,
) {
    // A null result from the use case is treated as FAILURE, so observers get a value on every
    // call.
    when (val result = viewModel.getProfilesSuggestionUseCase.getProfilesSuggestion(
        partialUsername = query,
        suggestionsScope = GetProfilesSuggestionUseCase.SuggestionsScope.Lobby
    ) ?: GetProfilesSuggestionUseCase.Result.FAILURE) {
        is GetProfilesSuggestionUseCase.Result.SUCCESS ->
            viewModel.mutableProfilesSuggestions.postValue(LeaguesLobbyViewModel.ProfilesSuggestion(result.profiles))
        is GetProfilesSuggestionUseCase.Result.FAILURE ->
            viewModel.mutableProfilesSuggestions.postValue(LeaguesLobbyViewModel.ProfilesSuggestion(emptyList()))
    }
}
