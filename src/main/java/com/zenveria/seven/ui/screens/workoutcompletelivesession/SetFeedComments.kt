/*
 * Replaces the view state's comment list with the fetched comments.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase

fun SetFeedComments(
    model: WorkoutCompleteLiveSessionViewModel,
    result: GetFeedCommentsUseCase.Result,
    feedItem: ROFeedItem
) {
    // Reads the model's current state rather than a passed one. When it is not yet Ready, a Ready
    // is built from the given feed item with no participants. When it is already Ready, the
    // feedItem argument is ignored. A non-SUCCESS result fails the cast.
    model.mutableViewState.value =
        when (val it = model.workoutCompleteLiveSessionViewState.value) {
            is WorkoutCompleteLiveSessionViewState.Ready -> with(it) {
                copy(
                    comments = (result as GetFeedCommentsUseCase.Result.SUCCESS).feedComments
                )
            }
            else -> WorkoutCompleteLiveSessionViewState.Ready(
                emptyList(),
                feedItem,
                (result as GetFeedCommentsUseCase.Result.SUCCESS).feedComments
            )
        }
}
