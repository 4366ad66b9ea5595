/*
 * Shows a reaction picker dialog for a comment or session, with optional Reply, More and Hide
 * actions, and reports the user's choice through four listener properties. A companion factory
 * stores the header text, the preselected reaction's native value and two visibility flags in the
 * fragment arguments. onCreateDialog reads them back, configures the inflated binding and wraps it
 * in a Material dialog. Every action calls its listener and then dismisses. Separately,
 * subscribeToActivityTouchEvent lets the hosting BaseActivity forward its touch events into the
 * picker until onDismiss stops that forwarding.
 */
package com.zenveria.seven.ui.dialog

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
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

/**
 * Dialog to select a reaction.
 * Contains:
 *   - ReactionsPickerView to pick or remove reaction, optional: Reply, More & Hide actions.
 *
 * Dialog passes its result through [OnReactionSelectedListener],[OnReplyClickListener],[OnMoreClickListener] & [OnHideClickListener].
 */
class CommentReactionDialog : DialogFragment(), View.OnTouchListener {

    /**
     * Set these on the instance after newInstance; they are not stored in the arguments, and a
     * null listener means the action only dismisses.
     */
    var onReplyClickListener: OnReplyClickListener? = null
    var onHideClickListener: OnHideClickListener? = null
    var onMoreClickListener: OnMoreClickListener? = null
    var onReactionSelectedListener: CommentReactionDialog.OnReactionSelectedListener? = null

    /**
     * Null until onCreateDialog runs, so touches forwarded before that are dropped by the safe
     * calls in onTouch.
     */
    private var binding: DialogCommentReactionBinding? = null
    private var baseActivity: BaseActivity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater: LayoutInflater = LayoutInflater.from(activity)
        binding = DialogCommentReactionBinding.inflate(layoutInflater, null, false)

        // The first factory never sets this key, so getString returns null and the header line is
        // hidden.
        val replyingToText: String? = arguments?.getString(ARG_REPLYING_TO)
        val canBeHidden: Boolean = arguments?.getBoolean(ARG_CAN_BE_HIDDEN) ?: false
        val showReplyAndMore: Boolean = arguments?.getBoolean(ARG_SHOW_REPLY_AND_MORE) ?: false
        // A null reaction is stored as a null value, which getInt reads back as its default 0, so
        // the result then rests on getForNativeValue.
        val preselectedReaction: ROReactionType? =
            arguments?.let { ROReactionType.getForNativeValue(it.getInt(ARG_PRESELECTED_REACTION)) }

        if (replyingToText != null) {
            binding?.replyingTo?.text = replyingToText.trimNewLinesAndDuplicateSpaces()
        } else {
            binding?.replyingTo?.visibility = View.GONE
        }
        preselectedReaction?.let { reaction -> binding?.reactionsPicker?.selectReaction(reaction) }
        // Choosing the preselected reaction while the picker reports sameReaction as false sends
        // null, which clears the reaction; any other choice is passed through unchanged.
        binding?.reactionsPicker?.setOnReactionSelectedListener { reaction, sameReaction ->
            if (reaction == preselectedReaction && !sameReaction) {
                onReactionSelectedListener?.onReactionSelected(null)
            } else {
                onReactionSelectedListener?.onReactionSelected(reaction)
            }
            dismiss()
        }
        binding?.actionReplyHolder?.visibility = if (showReplyAndMore) View.VISIBLE else View.GONE
        binding?.actionReplyHolder?.setOnClickListener {
            onReplyClickListener?.onReplyClick()
            dismiss()
        }
        binding?.actionMoreHolder?.visibility = if (showReplyAndMore) View.VISIBLE else View.GONE
        binding?.actionMoreHolder?.setOnClickListener {
            onMoreClickListener?.onMoreClick()
            dismiss()
        }
        binding?.actionHideHolder?.visibility = if (canBeHidden) View.VISIBLE else View.GONE
        binding?.actionHideHolder?.setOnClickListener {
            onHideClickListener?.onHideClick()
            dismiss()
        }

        // Hides the whole card when none of Reply, More or Hide is visible, so no empty card is
        // left showing.
        if (!showReplyAndMore && !canBeHidden) {
            binding?.actionsCard?.visibility = View.GONE
        }

        with(MaterialAlertDialogBuilder(requireContext()).setView(binding?.root).create()) {
            // The transparent window background leaves only the inflated layout's own shapes
            // visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return this
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops the activity from sending touches to this dialog once it is gone; the activity
        // reference itself stays set.
        baseActivity?.setOnInterceptTouchListener(null)
        super.onDismiss(dialog)
    }

    /**
     * Always returns true, so every forwarded event counts as consumed, even when binding is null.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        binding?.reactionsPicker?.onTouchEvent(event)
        return true
    }

    fun subscribeToActivityTouchEvent(baseActivity: BaseActivity) {
        this.baseActivity = baseActivity
        baseActivity.setOnInterceptTouchListener { view, event ->
            this.onTouch(
                view, event
            )
        }
    }

    fun interface OnReactionSelectedListener {
        fun onReactionSelected(reaction: ROReactionType?)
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

        private const val ARG_PRESELECTED_REACTION = "ARG_PRESELECTED_REACTION"
        private const val ARG_REPLYING_TO = "ARG_REPLYING_TO"
        private const val ARG_CAN_BE_HIDDEN = "ARG_CAN_BE_HIDDEN"
        private const val ARG_SHOW_REPLY_AND_MORE = "ARG_SHOW_REPLY_AND_MORE"

        fun newInstance(
            preselectedReaction: ROReactionType?,
            canBeHidden: Boolean = false
        ): CommentReactionDialog {
            // Shows neither the header line nor the Reply and More actions.
            val result = CommentReactionDialog()
            result.arguments = bundleOf(
                ARG_SHOW_REPLY_AND_MORE to false,
                ARG_PRESELECTED_REACTION to preselectedReaction?.nativeValue,
                ARG_CAN_BE_HIDDEN to canBeHidden
            )
            return result
        }

        fun newInstance(
            comment: ROComment,
            preselectedReaction: ROReactionType?,
            canBeHidden: Boolean = false
        ): CommentReactionDialog {
            val result = CommentReactionDialog()
            // If the comment body or its content is null, the key holds null and the header is
            // hidden, while Reply and More stay visible.
            result.arguments = bundleOf(
                ARG_REPLYING_TO to comment.body?.content,
                ARG_SHOW_REPLY_AND_MORE to true,
                ARG_PRESELECTED_REACTION to preselectedReaction?.nativeValue,
                ARG_CAN_BE_HIDDEN to canBeHidden
            )
            return result
        }

        fun newInstance(
            sessionName: String,
            preselectedReaction: ROReactionType?,
            canBeHidden: Boolean = false
        ): CommentReactionDialog {
            val result = CommentReactionDialog()
            // Uses the session name as the header text, without Reply or More.
            result.arguments = bundleOf(
                ARG_REPLYING_TO to sessionName,
                ARG_SHOW_REPLY_AND_MORE to false,
                ARG_PRESELECTED_REACTION to preselectedReaction?.nativeValue,
                ARG_CAN_BE_HIDDEN to canBeHidden
            )
            return result
        }
    }
}
