/*
 * Appends a successfully sent comment to the end of the Ready state's comments and publishes the
 * result as the view model's new state.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel

/**
 * The cast throws unless viewState is Ready.
 */
val AddFeedCommentContinuation = { viewModel: WorkoutCompleteLiveSessionViewModel, viewState: WorkoutCompleteLiveSessionViewState, sentComment: FeedSendCommentUseCase.Result.SUCCESS ->
    viewModel.mutableViewState.value = (viewState as WorkoutCompleteLiveSessionViewState.Ready).copy(comments = viewState.comments + sentComment.feedComment)
    Unit
}
