/*
 * Routes user actions on comments in a CommentsView. A long press opens a reaction dialog, while
 * reaction picks and badge taps are forwarded to listeners that the view holds. The view is the
 * shared state here: it supplies the hosting activity, the base activity for touch events and both
 * forwarding listeners.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView.CommentsAdapter.OnCommentLongClickListener
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView.CommentsAdapter.OnReactionsBadgeClickListener
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView.OnReactionToCommentListener
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

public class CommentInteractionListener(
    public val commentsView: CommentsView,
) : OnCommentLongClickListener, OnReactionsBadgeClickListener, OnReactionToCommentListener {

    /**
     * Opens the dialog only when the view's context is an AppCompatActivity and it has a fragment
     * manager; otherwise the long press does nothing.
     */
    public override fun onCommentLongClick(comment: ROComment) {
        val view = this.commentsView
        var activity: FragmentActivity? = null
        val context = view.context
        if (context is AppCompatActivity) {
            activity = context
        }
        if (activity != null) {
            val supportFragmentManager = activity.supportFragmentManager
            if (supportFragmentManager != null) {
                // The dialog starts from the comment's current reaction type, and each of its
                // three callbacks gets its own CommentActionsListener built from this view and
                // comment.
                val dialog = CommentReactionDialog.newInstance(comment, comment.userReactionType)
                dialog.setOnReplyClickListener(CommentActionsListener(view, comment))
                dialog.setOnReactionSelectedListener(CommentActionsListener(comment, view))
                dialog.setOnMoreClickListener(CommentActionsListener(view, comment))
                val baseActivity = view.baseActivity
                // With no base activity the touch-event subscription is skipped, but the dialog is
                // still shown.
                if (baseActivity != null) {
                    dialog.subscribeToActivityTouchEvent(baseActivity)
                }
                dialog.show(supportFragmentManager, null)
            }
        }
    }

    public override fun onReactionToComment(comment: ROComment, type: ROReactionType?) {
        val listener = this.commentsView.onReactionToCommentListener
        // When the view has no reaction listener set, the reaction is dropped without any effect.
        if (listener != null) {
            listener.onReactionToComment(comment, type)
        }
    }

    public override fun onReactionsBadgeClick(comment: ROComment) {
        val listener = this.commentsView.onShowReactionsToCommentListener
        // As with reactions, a badge tap is ignored when no show-reactions listener is set.
        if (listener != null) {
            listener.showReactionsToComment(comment)
        }
    }
}
