/*
 * Routes actions from a comment's reaction dialog to the arena lobby view model, always for the
 * one lobby activity given at construction. The hide, reply and reaction actions map directly to
 * view model calls. The overflow action opens a report sheet whose delete and report callbacks
 * also forward to the view model.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.legacy.ui.screens.arenalobby.ArenaLobbyFragment

class ArenaCommentListener(
    private val fragment: ArenaLobbyFragment,
    private val activity: ArenaLobbyActivity
) : CommentReactionDialog.OnReplyClickListener, CommentReactionDialog.OnMoreClickListener, CommentReactionDialog.OnHideClickListener,
    CommentReactionDialog.OnReactionSelectedListener {
    override fun onHideClick() {
        fragment.viewModel.onHideActivity(activity)
    }

    override fun onReactionSelected(reaction: ROReactionType) {
        if (reaction != null) {
            fragment.viewModel.addReaction(activity, reaction)
        } else {
            fragment.viewModel.deleteReaction(activity)
        }
    }

    override fun onReplyClick() {
        fragment.viewModel.onReplying(activity)
    }

    /**
     * Only a CommentActivity with a resource opens the sheet; anything else does nothing. The
     * sheet shows the own-comment state only when the resource's profile reports isMe, so a null
     * profile counts as another user's comment.
     */
    override fun onMoreClick() {
        (activity.activity as? Activity.CommentActivity)?.resource?.let { resource ->
            ReportCommentBottomSheetDialog.newInstance(
                if(resource.profile?.isMe() == true) ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
                else ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT, resource
            ).apply {
                    onActionDeleteListener = ReportCommentBottomSheetDialog.OnActionDeleteListener {
                        // The qualified receiver picks the listener's lobby activity rather than
                        // any same-named member of the dialog that the apply block is bound to.
                        fragment.viewModel.onDeleteActivity(this@ArenaCommentListener.activity)
                    }
                    // The reason and comment come straight from the sheet and are forwarded
                    // unchanged.
                    onActionReportListener = ReportCommentBottomSheetDialog.OnActionReportListener { reason, comment ->
                        fragment.viewModel.onReportComment(reason, comment)
                    }
                }.show(fragment.parentFragmentManager, null)
        }
    }
}
