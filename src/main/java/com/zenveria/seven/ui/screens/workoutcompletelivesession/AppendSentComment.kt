/*
 * Adds a newly sent comment to the end of the comment list in the current Ready view state and
 * publishes the updated copy.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase

fun AppendSentComment(
    model: WorkoutCompleteLiveSessionViewModel,
    state: WorkoutCompleteLiveSessionViewState,
    result: FeedSendCommentUseCase.Result
) {
    // The state must be Ready and the result must be SUCCESS; any other kind fails the cast and
    // throws.
    model.mutableViewState.value = with(state as WorkoutCompleteLiveSessionViewState.Ready) {
        copy(
            comments = comments + (result as FeedSendCommentUseCase.Result.SUCCESS).feedComment
        )
    }
}
