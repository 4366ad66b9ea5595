/*
 * Records a comment sent on a feed item locally: it bumps the item's comment count, stores a
 * comment change, then refreshes the feed item.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.ui.screens.feeddetails.FeedSendCommentUseCase

suspend fun WorkoutCompleteLiveSessionViewModel.sendCommentAction(
  feedItem: ROFeedItem,
  result: FeedSendCommentUseCase.Result,
  timestamp: Long) {
  // Increment comment count.
  activityChangeManager.createOrUpdate(
    feedItem.also {
      // Changes the passed object in place before saving it.
      feedItem.numberOfComments += 1
    }
  )

  (result as FeedSendCommentUseCase.Result.SUCCESS).let {
    // A change is saved only when one is created.
    commentChangeManager.createCommentChange(it.feedComment, timestamp)?.let { change ->
      commentChangeManager.saveCommentChange(change)
    }
  }

  // Runs last, so the refresh sees both saved changes.
  updateFeedItemFromLocalChanges()
}
