/*
 * One instance can serve as all three listeners of a reaction dialog, so every callback acts on
 * the comment captured at construction. The view model is read through the fragment on each call.
 */
package unnamed

import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.legacy.ui.screens.livesessionwaitingroom.LiveSessionWaitingRoomFragment
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

/**
 * Sends the reaction dialog's reply, hide and reaction callbacks for one lobby [comment] to the
 * waiting-room view model.
 */
class CommentReactionListener(
    private val fragment: LiveSessionWaitingRoomFragment,
    private val comment: ROComment,
) : CommentReactionDialog.OnReplyClickListener, CommentReactionDialog.OnHideClickListener,
    CommentReactionDialog.OnReactionSelectedListener {
    override fun onReplyClick() {
        fragment.viewModel.onReplying(comment)
    }

    override fun onHideClick() {
        fragment.viewModel.onHideComment(comment)
    }

    override fun onReactionSelected(reaction: ROReactionType) {
        // The reaction picked in the dialog is passed on unchanged, together with the comment.
        fragment.viewModel.addCommentReaction(comment, reaction)
    }
}
