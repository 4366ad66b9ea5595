package unnamed

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.GetFeedCommentsUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedCommentsLoadLambda(
    private val viewModel: WorkoutCompleteLiveSessionViewModel,
    private val feedItem: ROFeedItem,
) {
    // Loads the feed item's comments and hands a successful result to the view model on the main thread.
    suspend operator fun invoke() {
        // The fetch runs in the caller's context; only the view model callback is moved to the
        // main thread.
        when (val result = viewModel.getFeedCommentsUseCase.getFeedComments(feedItem.id)) {
            is GetFeedCommentsUseCase.Result.SUCCESS -> withContext(Dispatchers.Main) {
                viewModel.onFeedCommentsLoaded(result, feedItem)
            }

            // A failed load is dropped, and the view model is never told about it.
            GetFeedCommentsUseCase.Result.FAILURE -> null
        }
    }
}
