/*
 * Records a comment deletion locally. It lowers the feed item's comment count and saves the item,
 * marks the comment deleted, and then rebuilds the feed item from these local changes.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem

fun DeleteCommentAndUpdateFeed(
    model: WorkoutCompleteLiveSessionViewModel,
    feedItem: ROFeedItem,
    comment: ROComment,
    commentId: Long,
) {
    val activityChangeManager = model.activityChangeManager
    // the comment count never drops below zero
    feedItem.numberOfComments = (feedItem.numberOfComments - 1).coerceAtLeast(0)
    activityChangeManager.createOrUpdate(feedItem)
    model.commentChangeManager.setDeletedAndSave(comment, commentId)
    // Runs last, after both saves have been made.
    model.updateFeedItemFromLocalChanges()
}
