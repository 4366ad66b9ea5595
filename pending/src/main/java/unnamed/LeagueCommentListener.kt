/*
 * Routes comment-dialog and report-sheet callbacks for one league lobby activity to the lobby
 * fragment's view model, keeping the fragment and activity it was built with.
 */
package unnamed

import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog.DialogState
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyFragment

class LeagueCommentListener(val fragment: LeaguesLobbyFragment, val activity: LeagueLobbyActivity) :
    CommentReactionDialog.OnReplyClickListener,
    CommentReactionDialog.OnMoreClickListener,
    CommentReactionDialog.OnHideClickListener,
    CommentReactionDialog.OnReactionSelectedListener,
    ReportCommentBottomSheetDialog.OnActionDeleteListener
{
    override fun onReplyClick() {
        fragment.viewModel.onReplying(activity)
    }

    // The sheet opens only when the activity is a comment activity with a resource. A profile with
    // isMe true picks OWN_COMMENT, and a null profile or isMe false picks OTHER_COMMENT.
    override fun onMoreClick() {
        ((activity.activity as? Activity.CommentActivity)?.resource)?.let { comment ->
            ReportCommentBottomSheetDialog.newInstance(
                if (comment.profile?.isMe == true) DialogState.OWN_COMMENT else DialogState.OTHER_COMMENT,
                comment
            ).apply {
                // A fresh listener for the same fragment and activity handles delete, so a delete
                // from the sheet lands in onDelete below.
                onActionDeleteListener = LeagueCommentListener(fragment, activity)
                onActionReportListener = LeaguesLobbyItemListener(fragment)
            }.show(fragment.parentFragmentManager, null)
        }
    }

    override fun onHideClick() {
        fragment.viewModel.onHideActivity(activity)
    }

    // A null type means the reaction was cleared, so it is removed instead of added.
    override fun onReactionSelected(type: ROReactionType?) {
        if (type != null) {
            fragment.viewModel.addReaction(activity, type)
        } else {
            fragment.viewModel.deleteReaction(activity)
        }
    }

    // The deletion targets the activity this listener holds, not the comment passed in.
    override fun onDelete(comment: ROComment) {
        fragment.viewModel.onDeleteActivity(activity)
    }
}
