/*
 * Handles the reply, reaction and more-options callbacks of a CommentReactionDialog for one
 * comment by forwarding them to listeners held by a CommentsView. Replies and reactions go
 * straight to the view's listeners, and nothing happens when those listeners are null. The
 * more-options action opens a report bottom sheet that is wired to the view's delete and report
 * listeners.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog

class CommentActionsListener(
    val comment: ROComment,
    val commentsView: CommentsView,
) : CommentReactionDialog.OnReplyClickListener,
    CommentReactionDialog.OnReactionSelectedListener,
    CommentReactionDialog.OnMoreClickListener {

    /**
     * Takes the same arguments in swapped order and delegates to the primary constructor.
     */
    constructor(commentsView: CommentsView, comment: ROComment) : this(comment, commentsView)

    override fun onReplyClick() {
        commentsView.onReplyToCommentListener?.onReplyToComment(comment)
    }

    // Selecting the reaction the user already gave removes it
    override fun onReactionSelected(type: ROReactionType?) {
        // A null type with no stored reaction also matches here, so null is passed in that case
        // too.
        if (type == comment.userReactionType) {
            commentsView.onReactionToCommentListener?.onReactionToComment(comment, null)
        } else {
            commentsView.onReactionToCommentListener?.onReactionToComment(comment, type)
        }
    }

    override fun onMoreClick() {
        val context = commentsView.context
        // Only an AppCompatActivity supplies the fragment manager needed to show the sheet, so any
        // other context shows nothing.
        if (context is AppCompatActivity) {
            context.supportFragmentManager?.let {
                // The sheet opens as OWN_COMMENT only when the profile is non-null and isMe is
                // true, and as OTHER_COMMENT otherwise.
                val reportCommentDialog = ReportCommentBottomSheetDialog.newInstance(
                    if (comment.profile?.isMe == true) ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT else
                        ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT,
                    comment
                )
                reportCommentDialog.setOnActionDeleteListener(commentsView.onActionDeleteListener)
                reportCommentDialog.setOnActionReportListener(commentsView.onActionReportListener)
                reportCommentDialog.show(it, null)
            }
        }
    }
}
