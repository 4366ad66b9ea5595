package com.zenveria.seven.ui.screens.livesessionwaitingroom

/**
 * On failure the chat keeps its current comments; a null or PreChat state stays untouched.
 */
fun LoadFeedCommentsFailureCoroutine(model: LiveSessionWaitingRoomViewModel) {
    model.liveSessionWaitingRoomViewState.value?.let { wrViewState ->
        if (wrViewState is LiveSessionWaitingRoomViewState.Chat) {
            // Re-emits the current comments so observers refresh the chat state
            model.mutableViewState.value = wrViewState.copy(comments = wrViewState.comments)
        }
    }
}
