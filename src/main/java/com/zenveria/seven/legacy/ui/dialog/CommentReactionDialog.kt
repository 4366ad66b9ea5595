/*
 * Shows a reaction picker in a dialog, optionally with the text being replied to and reply, more
 * and hide actions, and reports each choice through one of four optional listeners. The factories
 * store every option in fragment arguments, and onCreateDialog reads them back to build and wire
 * the view. Every action calls its listener and then dismisses. The hosting activity can also feed
 * touches to the picker once subscribeToActivityTouchEvent is called, and dismissal removes that
 * hook.
 */
package com.zenveria.seven.legacy.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenveria.seven.databinding.DialogCommentReactionBinding
import com.zenveria.seven.legacy.ui.customview.reaction.ReactionsPickerView
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

class CommentReactionDialog() : DialogFragment(), View.OnTouchListener {
    fun interface OnReactionSelectedListener {
        fun onReactionSelected(reaction: ROReactionType)
    }

    fun interface OnReplyClickListener {
        fun onReplyClick()
    }

    fun interface OnMoreClickListener {
        fun onMoreClick()
    }

    fun interface OnHideClickListener {
        fun onHideClick()
    }

    companion object {
        private const val ARG_REPLYING_TO = "ARG_REPLYING_TO"
        private const val ARG_SHOW_REPLY_AND_MORE = "ARG_SHOW_REPLY_AND_MORE"
        private const val ARG_PRESELECTED_REACTION = "ARG_PRESELECTED_REACTION"
        private const val ARG_CAN_BE_HIDDEN = "ARG_CAN_BE_HIDDEN"

        /**
         * With no replying-to text the label is hidden. Reply and more stay hidden, and the
         * actions card shows only when canBeHidden is true.
         */
        fun newInstance(preselectedReaction: ROReactionType?, canBeHidden: Boolean = false): CommentReactionDialog {
            return CommentReactionDialog().apply {
                arguments = bundleOf(
                    ARG_SHOW_REPLY_AND_MORE to false,
                    ARG_PRESELECTED_REACTION to preselectedReaction?.nativeValue,
                    ARG_CAN_BE_HIDDEN to canBeHidden
                )
            }
        }

        /**
         * Passes the comment body, which may be null and then hides the label. This is the only
         * factory that shows reply and more.
         */
        fun newInstance(comment: ROComment, preselectedReaction: ROReactionType?, canBeHidden: Boolean = false): CommentReactionDialog {
            return CommentReactionDialog().apply {
                arguments = bundleOf(
                    ARG_REPLYING_TO to comment.body?.content,
                    ARG_SHOW_REPLY_AND_MORE to true,
                    ARG_PRESELECTED_REACTION to preselectedReaction?.nativeValue,
                    ARG_CAN_BE_HIDDEN to canBeHidden
                )
            }
        }

        /**
         * Shows the session name as the label, but, like the first factory, shows no reply or more
         * actions.
         */
        fun newInstance(sessionName: String, preselectedReaction: ROReactionType?, canBeHidden: Boolean = false): CommentReactionDialog {
            return CommentReactionDialog().apply {
                arguments = bundleOf(
                    ARG_REPLYING_TO to sessionName,
                    ARG_SHOW_REPLY_AND_MORE to false,
                    ARG_PRESELECTED_REACTION to preselectedReaction?.nativeValue,
                    ARG_CAN_BE_HIDDEN to canBeHidden
                )
            }
        }
    }

    /**
     * Kept in a field so the touch forwarders can reach the picker. It stays null until
     * onCreateDialog runs, and forwarding does nothing before then.
     */
    private var binding: DialogCommentReactionBinding? = null
    private var baseActivity: BaseActivity? = null

    /**
     * These are plain fields, not arguments, so a dialog recreated by the system starts with them
     * null and the caller must set them again. A null listener still lets its action dismiss the
     * dialog.
     */
    var onReactionSelectedListener: OnReactionSelectedListener? = null
    var onReplyClickListener: OnReplyClickListener? = null
    var onMoreClickListener: OnMoreClickListener? = null
    var onHideClickListener: OnHideClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogCommentReactionBinding.inflate(LayoutInflater.from(activity), null, false)
            .also { this.binding = it }
        val replyingTo: String? = arguments?.getString(ARG_REPLYING_TO)
        val canBeHidden: Boolean = arguments?.getBoolean(ARG_CAN_BE_HIDDEN) ?: false
        val showReplyAndMore: Boolean = arguments?.getBoolean(ARG_SHOW_REPLY_AND_MORE) ?: false
        val preselectedReaction: ROReactionType? = arguments?.let {
            // Bundle.getInt returns 0 for a missing or null value, so with no preselection 0 is
            // looked up. The picker is preselected only if that lookup gives a non-null type.
            ROReactionType.getForNativeValue(it.getInt(ARG_PRESELECTED_REACTION)).also { preselectedReaction ->
                preselectedReaction?.let { it2 ->
                    binding.reactionsPicker.selectReaction(it2)
                }
            }
        }

        // Setup view
        binding.replyingTo.apply {
            if (replyingTo != null) {
                text = replyingTo.trimNewLinesAndDuplicateSpaces()
            } else {
                visibility = View.GONE
            }
        }

        binding.reactionsPicker.onReactionSelectedListener = ReactionsPickerView.OnReactionSelectedListener { type, _ ->
            this.onReactionSelectedListener?.onReactionSelected(type)

            dismiss()
        }

        binding.actionReplyHolder.apply {
            visibility = if (showReplyAndMore) View.VISIBLE else View.GONE
        }.setOnClickListener {
            this@CommentReactionDialog.onReplyClickListener?.onReplyClick()

            dismiss()
        }

        binding.actionMoreHolder.apply {
            visibility = if (showReplyAndMore) View.VISIBLE else View.GONE
        }.setOnClickListener {
            this@CommentReactionDialog.onMoreClickListener?.onMoreClick()

            dismiss()
        }

        binding.actionHideHolder.apply {
            visibility = if (canBeHidden) View.VISIBLE else View.GONE
        }.setOnClickListener {
            this@CommentReactionDialog.onHideClickListener?.onHideClick()

            dismiss()
        }

        // When no action is visible, the whole card is hidden rather than shown empty.
        if (!showReplyAndMore && !canBeHidden) {
            binding.actionsCard.visibility = View.GONE
        }

        // The window background is made transparent so that only the inflated layout's own
        // backgrounds are drawn.
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create().also { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before super, so the activity stops routing touches to this dialog's picker once
        // the dialog is gone.
        baseActivity?.setOnInterceptTouchListener(null)
        super.onDismiss(dialog)
    }

    /**
     * Feeds every touch to the picker and returns true, so the event counts as consumed by this
     * listener.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        binding?.reactionsPicker?.onTouchEvent(event)

        return true
    }

    /**
     * The activity passes each intercepted touch to the picker until onDismiss clears the hook.
     * Touches that arrive before onCreateDialog reach no picker.
     */
    fun subscribeToActivityTouchEvent(baseActivity: BaseActivity) {
        this.baseActivity = baseActivity
        baseActivity.setOnInterceptTouchListener { _, event ->
            binding?.reactionsPicker?.onTouchEvent(event)
            true
        }
    }

}
