/*
 * Shows a list of comments inside a FrameLayout and turns gestures on each row into callbacks that
 * the host sets as properties. The init block builds the adapter with lambdas that route to
 * private handlers. A long press opens a reaction dialog, and that dialog's "more" action opens a
 * report or delete sheet. Reactions from the dialog or from a double tap reach
 * onReactionToCommentListener. The host pushes data through updateWith, which swaps the list and
 * redraws every row. Both dialogs need the view's context to be an AppCompatActivity.
 */
package com.zenveria.seven.ui.view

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
import com.zenveria.seven.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCaseImpl
import com.zenveria.seven.ui.viewmodels.Referrer

class CommentsView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : FrameLayout(context, attrs, defStyle) {
        // Inflated with attach set to true, so the layout becomes this view's child at once. It is
        // declared before init because init reads binding.commentsList.
        private val binding: FragmentCommentsBinding =
            FragmentCommentsBinding.inflate(LayoutInflater.from(context), this, true)
        // All host callbacks are nullable and called with ?., so an event whose listener is unset
        // is dropped. The handlers read these properties when the event happens, so listeners set
        // after construction still apply.
        var onReplyToCommentListener: OnReplyToCommentListener? = null
        var onReactionToCommentListener: OnReactionToCommentListener? = null
        var onShowReactionsToCommentListener: OnShowReactionsToCommentListener? = null
        var onDeleteCommentListener: ReportCommentBottomSheetDialog.OnActionDeleteListener? = null
        var onReportCommentListener: ReportCommentBottomSheetDialog.OnActionReportListener? = null
        // Used only to subscribe the reaction dialog to the activity's touch events. When it is
        // null, the dialog is shown without that subscription.
        var baseActivity: BaseActivity? = null

        init {
            // The adapter starts with an empty list, so no rows appear until updateWith is called.
            // Its actions use case is built with Referrer.FEED.
            binding.commentsList.adapter =
                CommentsAdapter(
                    emptyList(),
                    { handleCommentLongClick(it) },
                    {
                        handleShowReactions(it)
                    },
                    CommentsActionsUseCaseImpl(
                        context, Referrer.FEED,
                    ),
                    { c, r ->
                        handleReaction(c, r)
                    },
                )
        }

        // A long press opens the reaction dialog, not the report sheet. The report sheet is
        // reached only through that dialog's "more" action.
        private fun handleCommentLongClick(comment: ROComment) {
            showReactionDialog(comment)
        }

        private fun handleShowReactions(comment: ROComment) {
            onShowReactionsToCommentListener?.showReactionsToComment(comment)
        }

        // Forwards the reaction type unchanged, because the adapter's double-tap handler has
        // already worked out the toggle.
        private fun handleReaction(
            comment: ROComment,
            reactionType: ROReactionType?,
        ) {
            onReactionToCommentListener?.onReactionToComment(comment, reactionType)
        }

        private fun showReportDialog(comment: ROComment) {
            // If the context is not an AppCompatActivity itself, for example a ContextThemeWrapper
            // around one, the method returns and no sheet is shown.
            val activity = context as? AppCompatActivity ?: return
            val supportFragmentManager = activity.supportFragmentManager
            var dialog =
                ReportCommentBottomSheetDialog.newInstance(
                    if (comment.profile?.isMe == true) {
                        ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
                    } else {
                        ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT
                    },
                    comment,
                )
            // The listeners are copied when the sheet is created. Changing this view's properties
            // later does not affect a sheet that is already open.
            dialog.onActionDeleteListener = onDeleteCommentListener
            dialog.onActionReportListener = onReportCommentListener
            dialog.show(supportFragmentManager, null)
        }

        private fun showReactionDialog(comment: ROComment) {
            val activity = context as? AppCompatActivity ?: return
            val supportFragmentManager = activity.supportFragmentManager
            var dialog =
                CommentReactionDialog.newInstance(
                    comment,
                    comment.userReactionType,
                )
            // Each dialog callback captures this comment, so the result always refers to the
            // comment that was long-pressed.
            dialog.onReplyClickListener = { handleReply(comment) }
            dialog.onReactionSelectedListener = { handleReactionSelected(comment, it) }
            dialog.onMoreClickListener = { handleMoreClick(comment) }
            baseActivity?.let {
                dialog.subscribeToActivityTouchEvent(it)
            }
            dialog.show(supportFragmentManager, null)
        }

        private fun handleReply(comment: ROComment) {
            onReplyToCommentListener?.onReplyToComment(comment)
        }

        // Example: if the comment holds LIKE and LIKE is picked, null is sent; if another type is
        // picked, that type is sent. If the comment has no reaction and the dialog passes null,
        // null is sent in both branches.
        private fun handleReactionSelected(
            comment: ROComment,
            reactionType: ROReactionType?,
        ) {
            // Picking the reaction the user already gave removes it.
            if (reactionType == comment.userReactionType) {
                onReactionToCommentListener?.onReactionToComment(comment, null)
            } else {
                onReactionToCommentListener?.onReactionToComment(comment, reactionType)
            }
        }

        private fun handleMoreClick(comment: ROComment) {
            showReportDialog(comment)
        }

        // The cast relies on the adapter set in init. notifyDataSetChanged rebinds every row
        // without diffing, so a one-comment change still redraws the whole list.
        fun updateWith(comments: List<ROComment>) {
            (binding.commentsList.adapter as CommentsAdapter).setComments(comments)
            binding.commentsList.adapter?.notifyDataSetChanged()
        }

        // A nested class, not an inner one, so it reaches the outer view only through the lambdas
        // and use case passed to its constructor. It has a single view type.
        class CommentsAdapter(
            private var comments: List<ROComment>,
            val onCommentLongClickListener: OnCommentLongClickListener,
            val onReactionsBadgeClickListener: OnReactionsBadgeClickListener,
            val commentsActionsUseCase: CommentsActionsUseCase,
            val onReactionToCommentListener: OnReactionToCommentListener,
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int,
            ): CommentViewHolder {
                val binding =
                    ListItemFeedCommentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                return CommentViewHolder(binding)
            }

            /**
             * Only replaces the list and does not notify. The caller must notify the adapter, as
             * updateWith does.
             */
            fun setComments(c: List<ROComment>) {
                comments = c
            }

            override fun getItemCount(): Int = comments.size

            /**
             * The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
             */
            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
            ) {
                (holder as CommentViewHolder).let { bindItem(it, position) }
            }

            /**
             * Declared inner so that bind can reach the adapter's listeners and use case.
             */
            inner class CommentViewHolder(
                val binding: ListItemFeedCommentBinding,
            ) : RecyclerView.ViewHolder(binding.root) {
                /**
                 * Holders are recycled, so every bind replaces all listeners on the row. Each
                 * listener then captures the comment now shown rather than an earlier one.
                 */
                fun bind(comment: ROComment) {
                    binding.feedItemComment.updateWith(comment)
                    binding.feedItemComment.listener =
                        object : FeedItemCommentView.Listener {
                            override fun onProfileClicked() {
                                commentsActionsUseCase.onProfileClicked(null, comment.profile)
                            }

                            override fun onReplyUserNameClicked() {
                                // Opens the profile of the comment this one replies to, read
                                // through parentComment.
                                commentsActionsUseCase.onProfileClicked(null, comment.parentComment.profile)
                            }

                            override fun onMentionClicked(mentionedProfile: ROMentionedProfile?) {
                                mentionedProfile?.let {
                                    commentsActionsUseCase.onMentionClicked(it)
                                }
                            }
                        }
                    binding.root.setOnLongClickListener {
                        onCommentLongClickListener.onCommentLongClick(comment)
                        // Returning true consumes the long press, so no ordinary click follows it.
                        true
                    }
                    // Double tap toggles a like.
                    binding.root.setOnDoubleTapListener {
                        // Any existing reaction, not only LIKE, is cleared. For example, a comment
                        // the user reacted to with another type goes to null rather than switching
                        // to LIKE.
                        onReactionToCommentListener.onReactionToComment(
                            comment,
                            if (comment.userReactionType != null) {
                                null
                            } else {
                                ROReactionType.LIKE
                            },
                        )
                    }
                    // A badge tap reaches the outer view's handleShowReactions, which asks the
                    // host to list the comment's reactions.
                    binding.feedItemComment.reactionsBadge.setOnClickListener {
                        onReactionsBadgeClickListener.onReactionsBadgeClick(comment)
                    }
                }
            }

            private fun bindItem(
                holder: CommentViewHolder,
                position: Int,
            ) {
                // The position comes from RecyclerView and stays below getItemCount, which reads
                // the same list.
                holder.bind(comments[position])
            }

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

        // A null reactionType means the user's reaction to the comment should be removed.
        fun interface OnReactionToCommentListener {
            fun onReactionToComment(
                comment: ROComment,
                reactionType: ROReactionType?,
            )
        }

        fun interface OnShowReactionsToCommentListener {
            fun showReactionsToComment(comment: ROComment)
        }
    }
