/*
 * Sends a comment through the view model's use case and updates view state from the result. On
 * success it runs AddFeedCommentContinuation on the main dispatcher when the live-session state is
 * Ready. It then resets the comment state and runs FeedItemCommentLambda if a feed item is set. On
 * failure it posts ERROR.
 */
package unnamed

import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.AddFeedCommentContinuation
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SendCommentLambda(
    viewModel: WorkoutCompleteLiveSessionViewModel,
    commentText: String,
    feedItemId: Long,
    activityId: Long?,
) {
    when (val result = viewModel.feedSendCommentUseCase.sendComment(commentText, feedItemId, activityId)) {
        is FeedSendCommentUseCase.Result.SUCCESS -> {
            val currentState = viewModel.workoutCompleteLiveSessionViewState.value
            // States other than Ready skip this update, but the comment state below is still
            // reset.
            if (currentState != null && currentState is WorkoutCompleteLiveSessionViewState.Ready) {
                withContext(
                    Dispatchers.Main,
                    AddFeedCommentContinuation(viewModel, currentState, result, null)
                )
            }
            // postValue hands the value to the main thread, so it can be called from any
            // dispatcher.
            viewModel.commentViewState.postValue(FeedDetailsCommentViewState.INITIAL)
            viewModel.feedItem?.let { feedItem ->
                withContext(
                    Dispatchers.Main,
                    FeedItemCommentLambda(viewModel, feedItem, result, feedItemId, null)
                )
            }
        }

        // FAILURE is matched as a single object, while SUCCESS is matched by type.
        FeedSendCommentUseCase.Result.FAILURE -> {
            viewModel.commentViewState.postValue(FeedDetailsCommentViewState.ERROR)
        }
    }
}
