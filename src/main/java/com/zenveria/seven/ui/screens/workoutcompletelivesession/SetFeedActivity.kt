/*
 * Stores a fetched feed activity item in the view state, keeping the other fields when the state
 * is already Ready.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase

fun SetFeedActivity(
    model: WorkoutCompleteLiveSessionViewModel,
    result: GetFeedActivityUseCase.Result
) {
    // From any non-Ready state, a new Ready is built with empty participant and comment lists, so
    // the feed item can arrive first. Both branches require a SUCCESS result.
    model.mutableViewState.value =
        when (val it = model.workoutCompleteLiveSessionViewState.value) {
            is WorkoutCompleteLiveSessionViewState.Ready -> with(it) {
                copy(
                    feedItem = (result as GetFeedActivityUseCase.Result.SUCCESS).feedActivityItem
                )
            }
            else -> WorkoutCompleteLiveSessionViewState.Ready(
                emptyList(),
                (result as GetFeedActivityUseCase.Result.SUCCESS).feedActivityItem,
                emptyList()
            )
        }
}
