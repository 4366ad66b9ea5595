/*
 * Fetches the feed activity for one live session. On success it stores the item in the view model,
 * runs an update block on the main dispatcher, then requests comments; a failure result changes
 * nothing.
 */
package unnamed

import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession.UpdateFeedActivityContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkoutCompleteFeedLoader(
    private val viewModel: WorkoutCompleteLiveSessionViewModel,
    private val activityId: Long
) {
    suspend fun load() {
        when (
            val result =
                viewModel.getFeedActivityUseCase.getFeedActivityForLiveSession(
                    activityId
                )
        ) {
            is GetFeedActivityUseCase.Result.SUCCESS -> {
                viewModel.setFeedItem(result.feedActivityItem)
                // withContext suspends until this block finishes on Dispatchers.Main, so
                // fetchFeedComments starts only afterwards.
                withContext(Dispatchers.Main, UpdateFeedActivityContinuation(viewModel, result, null))
                viewModel.fetchFeedComments()
            }
            GetFeedActivityUseCase.Result.FAILURE -> Unit
        }
    }
}
