/*
 * Applies a comment reaction optimistically: the view model's local state shows the new reaction
 * first, then the use case sends it to the server. On failure the user is told, and the local
 * state goes back to the previous reaction, or the reaction is removed if there was none. send
 * suspends, so it must be called from a coroutine.
 */
package com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedAddCommentReactionUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomViewModel

class CommentReactionSender(viewModel: LiveSessionWaitingRoomViewModel, comment: ROComment, reaction: ROReactionType, feedItem: ROFeedItem, previousReaction: ROReactionType?
) {
    private final val viewModel: LiveSessionWaitingRoomViewModel
    private final val comment: ROComment
    private final val reaction: ROReactionType
    private final val feedItem: ROFeedItem
    private final val previousReaction: ROReactionType?

    init {
        this.viewModel = viewModel
        this.comment = comment
        this.reaction = reaction
        this.feedItem = feedItem
        this.previousReaction = previousReaction
    }

    suspend fun send() {
        // Applied before the network call so the UI shows the tap at once. The FAILURE branch
        // depends on this, because it undoes this local change.
        viewModel.addCommentReactionLocally(this.comment, this.reaction)
        val result = this.viewModel.feedAddCommentReactionUseCase.addCommentReaction(this.feedItem.id, this.comment.id, this.reaction)
        when (result){
            // Nothing to do here, since the local state already holds the reaction.
            FeedAddCommentReactionUseCase.Result.SUCCESS -> {
            }
            FeedAddCommentReactionUseCase.Result.FAILURE -> {
                this.viewModel.showReactionFailed.showReactionNotAdded()

                // Example: previous reaction A, new reaction B fails, so A is shown again. With a
                // previous reaction of null, B is deleted instead.
                if (this.previousReaction != null) {
                    this.viewModel.addCommentReactionLocally(this.comment, this.previousReaction)
                    return
                }

                // null -> remove
                this.viewModel.deleteCommentReactionLocally(this.comment)
            }
        }
    }
}
