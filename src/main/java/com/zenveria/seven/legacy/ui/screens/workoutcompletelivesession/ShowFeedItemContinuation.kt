/*
 * Puts freshly loaded feed comments into the view state. An existing Ready state keeps its
 * profiles and feed item and swaps only its comments. Otherwise the state is replaced by a Ready
 * holding the given feed item, no profiles and those comments.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

internal fun ShowFeedItemContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, feedCommentsResult: GetFeedCommentsUseCase.Result.SUCCESS, feedItem: ROFeedItem) {
    viewModel.mutableViewState.value = when (val oldValue = viewModel.workoutCompleteLiveSessionViewState.value) {
        is WorkoutCompleteLiveSessionViewState.Ready -> {
            oldValue.copy(comments = feedCommentsResult.feedComments)
        }

        else -> {
            WorkoutCompleteLiveSessionViewState.Ready(emptyList(), feedItem, feedCommentsResult.feedComments)
        }
    }
}
