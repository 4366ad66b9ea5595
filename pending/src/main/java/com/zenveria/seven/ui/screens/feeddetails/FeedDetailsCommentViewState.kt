/*
 * States of the comment input area on the feed details screen; only REPLYING carries data: the
 * comment being answered, the draft text and the profile being addressed.
 */
package com.zenveria.seven.ui.screens.feeddetails

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

sealed class FeedDetailsCommentViewState {
    data object INITIAL : FeedDetailsCommentViewState()
    data object HIDDEN : FeedDetailsCommentViewState()
    data class REPLYING(val replyingComment: ROComment, val replyingText: String, val replyingTo: ROProfile) : FeedDetailsCommentViewState()
    data object LOADING : FeedDetailsCommentViewState()
    data object ERROR : FeedDetailsCommentViewState()
}
