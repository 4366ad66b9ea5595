/*
 * Looks up profile suggestions for a typed query within an activity scope and posts them to
 * profilesSuggestionsData, wrapped in FeedDetailsViewModel.ProfilesSuggestion.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase

class FetchProfilesSuggestionCoroutine(
    val viewModel: FeedDetailsViewModel,
    val query: String,
    val activityType: Int
) {

    suspend fun run() {
        // A null result from the use case is turned into FAILURE by the elvis operator, so
        // observers receive an empty suggestion list instead of getting no update.
        when(val result = viewModel.profilesSuggestionUseCase
            .getProfilesSuggestion(query, GetProfilesSuggestionUseCase.SuggestionsScope.Activity(
                activityType)
            ) ?: GetProfilesSuggestionUseCase.Result.FAILURE) {
            is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
                viewModel.profilesSuggestionsData.postValue(
                    FeedDetailsViewModel.ProfilesSuggestion(result.profiles)
                )
            }
            GetProfilesSuggestionUseCase.Result.FAILURE -> {
                viewModel.profilesSuggestionsData.postValue(
                    FeedDetailsViewModel.ProfilesSuggestion(listOf())
                )
            }
        }
    }
}
