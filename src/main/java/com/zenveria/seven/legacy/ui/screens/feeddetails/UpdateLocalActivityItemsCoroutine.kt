/*
 * Applies freshly fetched activity by setting _feedItem and then updating the stored feed item
 * once per UserActivityOptions entry.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.ui.screens.feeddetails.GetFeedActivityUseCase

class UpdateLocalActivityItemsCoroutine(
    val viewModel: FeedDetailsViewModel,
    val successResult: GetFeedActivityUseCase.Result.SUCCESS) {
    suspend fun run() {
        // FetchFeedActivityCoroutine runs this inside withContext(Dispatchers.Main).
        viewModel._feedItem.value = successResult.feedActivityItem
        // Each option triggers a separate updateLocalFeedItem call with the same item.
        UserActivityOptions.entries.forEach { option ->
            viewModel.feedRepository.updateLocalFeedItem(successResult.feedActivityItem, option)
        }
    }
}
