/*
 * Lists the states the feed-details comment area can be in. States with no data are singleton
 * objects and states that carry data are data classes, so a when over this sealed class can cover
 * every case.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

sealed class FeedDetailsCommentViewState {
    data object ERROR : FeedDetailsCommentViewState()
    data object HIDDEN : FeedDetailsCommentViewState()
    data object LOADING : FeedDetailsCommentViewState()
    data object INITIAL : FeedDetailsCommentViewState()
    data object CommentsFailure : FeedDetailsCommentViewState()
    data object CommentDeletionFailed : FeedDetailsCommentViewState()
    data class DeleteCommentProgress(val inProgress: Boolean) : FeedDetailsCommentViewState()

    /**
     * Holds the comment being answered, the draft reply text and the profile the reply is
     * addressed to.
     */
    data class REPLYING constructor(
        val replyingComment: ROComment,
        val replyingText: String,
        val replyingTo: ROProfile
    ) : FeedDetailsCommentViewState()
}
