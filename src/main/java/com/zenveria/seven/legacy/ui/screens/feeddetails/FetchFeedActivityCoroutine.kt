/*
 * Refreshes a feed item's activity from the network and then loads its comments.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase

class FetchFeedActivityCoroutine(val viewModel: FeedDetailsViewModel, val feedId: Long) {

    suspend fun run() {
        // When offline, the activity request is skipped, but fetchComments still runs.
        if (!viewModel.hasConnectivity()) {
            viewModel.fetchComments()
            return
        }
        val result = viewModel.feedActivityUseCase.getFeedActivity(feedId)
        // A failed activity fetch is ignored. Local items are updated only on success, on the main
        // dispatcher, before the comments are fetched.
        if (result is GetFeedActivityUseCase.Result.SUCCESS) {
            withContext(Dispatchers.Main) {
                UpdateLocalActivityItemsCoroutine(viewModel, result).run()
            }
        }
        viewModel.fetchComments()
    }
}
