/*
 * A frame layout that shows a list of comments and turns touches on them into listener callbacks.
 * The host passes comments in through updateWith and sets the public listeners and baseActivity.
 * The adapter built in init reports long presses, double taps and badge taps back into this view,
 * which forwards them to those listeners. A long press opens a reaction dialog whose More action
 * opens a delete/report sheet. Mention and profile taps go straight to a
 * CommentsActionsUseCaseImpl created with the feed referrer.
 */
package com.zenveria.seven.legacy.ui.customview.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.databinding.FragmentCommentsBinding
import com.zenveria.seven.databinding.ListItemFeedCommentBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.legacy.ui.customview.common.LongClickInterceptWrapper
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemCommentView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCaseImpl
import com.zenveria.seven.ui.viewmodels.Referrer

class CommentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: FragmentCommentsBinding

    /**
     * Each listener is optional; while one is null, the matching action simply does nothing.
     */
    var onReplyToCommentListener: OnReplyToCommentListener? = null
    var onReactionToCommentListener: OnReactionToCommentListener? = null
    var onShowReactionsToCommentListener: OnShowReactionsToCommentListener? = null
    /**
     * This and the report listener are copied into a report dialog when it is shown, so a change
     * made later only reaches dialogs opened afterwards.
     */
    var onDeleteCommentListener: ReportCommentBottomSheetDialog.OnActionDeleteListener? = null
    var onReportCommentListener: ReportCommentBottomSheetDialog.OnActionReportListener? = null
    /**
     * When set, each reaction dialog subscribes to this activity's touch events before it is
     * shown.
     */
    var baseActivity: BaseActivity? = null

    init {
        binding = FragmentCommentsBinding.inflate(LayoutInflater.from(context), this, true)
        // The adapter starts empty. Its lambdas read this view's listener properties when they
        // fire, so listeners assigned after construction still take effect.
        binding.commentsList.adapter = CommentsAdapter(
            comments = emptyList(),
            onCommentLongClickListener = { comment ->
                showReactionDialog(comment)
            },
            onReactionsBadgeClickListener = { comment ->
                onShowReactionsToCommentListener?.showReactionsToComment(comment)
            },
            commentsActionsUseCase = CommentsActionsUseCaseImpl(context, Referrer.FEED),
            onReactionToCommentListener = { comment, reactionType ->
                onReactionToCommentListener?.onReactionToComment(comment, reactionType)
            }
        )
    }

    /**
     * Show dialog to React/Reply/More
     */
    private fun showReactionDialog(comment: ROComment) {
        // Only works when the view's context is itself an AppCompatActivity; with any other
        // context the fragment manager is null and no dialog appears.
        val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
        fragmentManager?.let {
            // The dialog opens with the user's current reaction preselected.
            val dialog = CommentReactionDialog.newInstance(
                comment = comment,
                preselectedReaction = comment.userReactionType
            )
            dialog.onReplyClickListener = CommentReactionDialog.OnReplyClickListener {
                onReplyToCommentListener?.onReplyToComment(comment)
            }
            // Picking the reaction the user already has sends null, which removes it. For example,
            // a current LIKE followed by picking LIKE again reports null, while picking any other
            // type reports that type.
            dialog.onReactionSelectedListener = CommentReactionDialog.OnReactionSelectedListener { reaction ->
                if (reaction == comment.userReactionType) {
                    onReactionToCommentListener?.onReactionToComment(comment, null)
                } else {
                    onReactionToCommentListener?.onReactionToComment(comment, reaction)
                }
            }
            dialog.onMoreClickListener = CommentReactionDialog.OnMoreClickListener {
                showReportDialog(comment)
            }
            // The subscription is made before show so the dialog receives touches from its first
            // frame.
            baseActivity?.run(dialog::subscribeToActivityTouchEvent)
            dialog.show(it, null)
        }
    }

    /**
     * Show Delete / Report Dialog
     */
    private fun showReportDialog(comment: ROComment) {
        val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager
        fragmentManager?.let {
            // The sheet offers deletion only for the user's own comment; a comment with a null
            // profile counts as someone else's.
            val reportDialog = ReportCommentBottomSheetDialog.newInstance(
                if (comment.profile?.isMe() == true) ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
                else ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT,
                comment
            )
            reportDialog.onActionDeleteListener = onDeleteCommentListener
            reportDialog.onActionReportListener = onReportCommentListener
            reportDialog.show(it, null)
        }
    }

    /**
     * Replaces the whole list and redraws every row without diffing. The cast relies on the
     * adapter set in init.
     */
    fun updateWith(comments: List<ROComment>) {
        val adapter = binding.commentsList.adapter as CommentsAdapter
        adapter.comments = comments
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the current comment list and binds one row per comment, routing each row's gestures to
     * the callbacks given at construction.
     */
    class CommentsAdapter(
        var comments: List<ROComment>,
        private val onCommentLongClickListener: OnCommentLongClickListener,
        private val onReactionsBadgeClickListener: OnReactionsBadgeClickListener,
        val commentsActionsUseCase: CommentsActionsUseCase,
        private val onReactionToCommentListener: OnReactionToCommentListener
    ) : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

        inner class CommentViewHolder(val binding: ListItemFeedCommentBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Runs every time a holder is reused, so all listeners are reassigned here and a
             * recycled row never reports an earlier comment.
             */
            fun bind(comment: ROComment) {
                binding.feedItemComment.updateWith(comment)
                binding.feedItemComment.listener = object : FeedItemCommentView.Listener {
                    override fun onMentionClicked(mentionedProfile: ROMentionedProfile) {
                        mentionedProfile?.run {
                            commentsActionsUseCase.onMentionClicked(this)
                        }
                    }

                    override fun onProfileClicked() {
                        commentsActionsUseCase.onProfileClicked(null, comment.profile)
                    }

                    override fun onReplyUserNameClicked() {
                        // The name tapped in a reply belongs to the parent comment, so its profile
                        // is opened.
                        commentsActionsUseCase.onProfileClicked(null, comment.parentComment.profile)
                    }
                }

                // Returning true consumes the long press, so no other click handling follows it.
                binding.root.setOnLongClickListener {
                    onCommentLongClickListener.onCommentLongClick(comment)
                    true
                }
                // Double tap toggles a like on the comment
                binding.root.onDoubleTapListener = LongClickInterceptWrapper.OnDoubleTapListener {
                    // Any existing reaction, not only a like, is cleared by a double tap; only a
                    // comment with no reaction gets LIKE.
                    onReactionToCommentListener.onReactionToComment(
                        comment = comment,
                        reactionType = if (comment.userReactionType != null) null
                        else ROReactionType.LIKE
                    )
                }
                binding.feedItemComment.reactionsBadge.setOnClickListener {
                    onReactionsBadgeClickListener.onReactionsBadgeClick(comment)
                }
            }
        }

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) =
            holder.bind(comments[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = ListItemFeedCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentViewHolder(binding)
        }

        override fun getItemCount(): Int = comments.size

        fun interface OnCommentLongClickListener {
            fun onCommentLongClick(comment: ROComment)
        }

        fun interface OnReactionsBadgeClickListener {
            fun onReactionsBadgeClick(comment: ROComment)
        }
    }

    fun interface OnReplyToCommentListener {
        fun onReplyToComment(comment: ROComment)
    }

    fun interface OnShowReactionsToCommentListener {
        fun showReactionsToComment(comment: ROComment)
    }

    /**
     * A null reactionType means the user's reaction is removed.
     */
    fun interface OnReactionToCommentListener {
        fun onReactionToComment(comment: ROComment, reactionType: ROReactionType?)
    }


}
