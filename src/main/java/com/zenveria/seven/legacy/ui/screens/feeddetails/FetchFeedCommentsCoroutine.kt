/*
 * Loads a feed item's comments and publishes the list and the comment view state to the view
 * model's observable data.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase

class FetchFeedCommentsCoroutine(val viewModel: FeedDetailsViewModel, val feedId: Long) {
    suspend fun run() {
        // When offline, an empty list and the INITIAL state are posted without calling the use
        // case.
        if (!viewModel.hasConnectivity()) {
            viewModel.commentsData.postValue(listOf())
            viewModel.commentViewStateData.postValue(FeedDetailsCommentViewState.INITIAL)
            return
        }
        when(val result = viewModel.feedCommentsUseCase.getFeedComments(feedId)) {
            is GetFeedCommentsUseCase.Result.SUCCESS -> {
                viewModel.commentsData.postValue(result.feedComments)
                viewModel.commentViewStateData.postValue(FeedDetailsCommentViewState.INITIAL)
            }
            // On failure only the empty list is posted, so commentViewStateData keeps whatever
            // state it already had.
            GetFeedCommentsUseCase.Result.FAILURE -> {
                viewModel.commentsData.postValue(listOf())
            }
        }
    }
}
