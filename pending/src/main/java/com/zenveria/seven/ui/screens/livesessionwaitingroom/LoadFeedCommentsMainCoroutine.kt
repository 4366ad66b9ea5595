/*
 * Replaces the comments of the current Chat state with freshly loaded ones; any other state, or no
 * state at all, is left untouched.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase

fun LoadFeedCommentsMainCoroutine(
    model: LiveSessionWaitingRoomViewModel,
    usecaseOutput: GetFeedCommentsUseCase.Result
) {
    model.liveSessionWaitingRoomViewState.value?.let { wrViewState ->
        if (wrViewState is LiveSessionWaitingRoomViewState.Chat) {
            // A non-SUCCESS result throws ClassCastException here.
            val comments =
                (usecaseOutput as GetFeedCommentsUseCase.Result.SUCCESS).feedComments
            model.mutableViewState.value = wrViewState.copy(comments = comments)
        }
    }
}
