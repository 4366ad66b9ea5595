/*
 * Sends a comment for a feed item through the view model's use case and shows the outcome in the
 * view model's LiveData. Missing connectivity or a failed send sets the comment view state to
 * ERROR. Otherwise the comment list grows by one, the state returns to INITIAL and, when a feed
 * item is loaded, SaveSentCommentCoroutine runs on the main dispatcher.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendCommentLambda(
    private val viewModel: FeedDetailsViewModel,
    private val commentText: String,
    private val feedItemId: Long,
    private val additionalProperty : Long?
) {
    suspend operator fun invoke() {
        if (!viewModel.hasConnectivity()){
            viewModel.commentViewStateData.postValue(FeedDetailsCommentViewState.ERROR)
            return
        }
        val sendCommentUseCase = viewModel.sendCommentUseCase
        when (val sendResult = sendCommentUseCase.sendComment(commentText, feedItemId, additionalProperty)) {
            is FeedSendCommentUseCase.Result.SUCCESS -> {
                // Copies the current list, or an empty one if none is set yet, into a fresh list
                // before appending; for example 3 comments become 4, with the sent one last.
                val currentList = viewModel.commentsData.value ?: listOf()
                val newList: MutableList<ROComment> = mutableListOf()
                newList.addAll(currentList)
                newList.add(sendResult.feedComment)
                viewModel.commentsData.postValue(newList.toList())
                viewModel.commentViewStateData.postValue(FeedDetailsCommentViewState.INITIAL)
                // Skipped when no feed item is loaded; only this save step switches to the main
                // dispatcher.
                viewModel._feedItem.value?.let { feedItem ->
                    withContext(Dispatchers.Main) {
                        SaveSentCommentCoroutine(viewModel, feedItem, sendResult, feedItemId)()
                    }
                }
            }
            is FeedSendCommentUseCase.Result.FAILURE -> {
                viewModel.commentViewStateData.postValue(FeedDetailsCommentViewState.ERROR)
            }
        }
    }
}
