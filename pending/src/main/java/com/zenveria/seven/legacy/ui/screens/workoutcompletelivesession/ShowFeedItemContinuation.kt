package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROFeedItem
import com.zenveria.seven.legacy.ui.screens.feeddetails.GetFeedCommentsUseCase

internal fun ShowFeedItemContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, feedCommentsResult: GetFeedCommentsUseCase.Result.SUCCESS, feedItem: ROFeedItem) {
    viewModel.mutableViewState.value = when (val oldValue = viewModel.workoutCompleteLiveSessionViewState.value) {
        is WorkoutCompleteLiveSessionViewState.Ready -> {
            // An existing Ready state keeps its feed item and profiles. Only comments are
            // replaced, so the feedItem argument goes unused here.
            oldValue.copy(comments = feedCommentsResult.feedComments)
        }

        else -> {
            // This is the first state, so there are no participants yet.
            WorkoutCompleteLiveSessionViewState.Ready(emptyList(), feedItem, feedCommentsResult.feedComments)
        }
    }
}
