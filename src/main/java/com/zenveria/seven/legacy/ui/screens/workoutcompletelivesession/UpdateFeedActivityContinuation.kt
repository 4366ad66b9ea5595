/*
 * Stores a loaded feed activity item in the view state, replacing only the feed item of an
 * existing Ready state.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

fun UpdateFeedActivityContinuation(viewModel: WorkoutCompleteLiveSessionViewModel, feedActivityResult: GetFeedActivityUseCase.Result.SUCCESS) {
    viewModel.mutableViewState.value = when (val oldValue = viewModel.workoutCompleteLiveSessionViewState.value) {
        is WorkoutCompleteLiveSessionViewState.Ready -> {
            oldValue.copy(feedItem = feedActivityResult.feedActivityItem)
        }

        else -> {
            // Without a Ready state, this starts one with no profiles and no comments around the
            // item.
            WorkoutCompleteLiveSessionViewState.Ready(emptyList(), feedActivityResult.feedActivityItem, emptyList())
        }
    }
}
