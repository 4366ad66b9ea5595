/*
 * Looks up profile suggestions for a mention within one live session and posts them to
 * profilesSuggestionLiveData.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.leagueslobby.GetProfilesSuggestionUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel.ProfilesSuggestion

internal suspend fun LiveSessionWaitingRoomViewModel.fetchProfilesSuggestionLambda(
    mention: String,
    session: Long
) {
    when (val result = getProfilesSuggestionUseCase.getProfilesSuggestion(
        mention,
        GetProfilesSuggestionUseCase.SuggestionsScope.LiveSessions(session.toInt())
    )) {
        GetProfilesSuggestionUseCase.Result.FAILURE -> {
            // A failure posts an empty list rather than nothing, so each lookup ends with a posted
            // result that replaces earlier suggestions.
            profilesSuggestionLiveData.postValue(
                ProfilesSuggestion(
                    result = emptyList()
                )
            )
        }
        is GetProfilesSuggestionUseCase.Result.SUCCESS -> {
            profilesSuggestionLiveData.postValue(
                ProfilesSuggestion(
                    result = result.profiles
                )
            )
        }
    }
}
