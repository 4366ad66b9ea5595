/*
 * Bottom sheet that offers actions on one comment: copy its text, delete it, hide it, or report it
 * with a reason. newInstance packs the state, the comment and the hide flag into arguments.
 * onCreateView reads them back and sets button visibility through updateState, and onViewCreated
 * wires the clicks. Each final action hands the comment to the listener the host assigned and then
 * dismisses. Report only switches the sheet to its reason step.
 */
package com.zenveria.seven.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenveria.seven.R
import com.zenveria.seven.databinding.DialogBottomSheetReportCommentBinding
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

class ReportCommentBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogBottomSheetReportCommentBinding
    /**
     * Mirrors the last state applied by updateState.
     */
    private var dialogState: DialogState? = null
    /**
     * Read from arguments. While it is null, the delete, hide and report clicks call no listener
     * and only dismiss.
     */
    private var comment: ROComment? = null

    /**
     * Listeners live only in fields, not in arguments, so the host must set them on each instance
     * it shows.
     */
    var onActionReportListener: OnActionReportListener? = null

    var onActionDeleteListener: OnActionDeleteListener? = null

    var onActionHideListener: OnActionHideListener? = null

    companion object {
        /**
         * canBeHidden defaults to false and controls whether Hide shows in the OTHER_COMMENT and
         * OWN_COMMENT states.
         */
        fun newInstance(dialogState: DialogState, comment: ROComment, canBeHidden: Boolean = false) = ReportCommentBottomSheetDialog().apply {
            arguments = bundleOf(
                ARG_DIALOG_STATE to dialogState,
                ARG_REPLYING_TO to comment,
                ARG_CAN_BE_HIDDEN to canBeHidden
            )
        }
        private const val ARG_DIALOG_STATE = "ARG_DIALOG_STATE"
        private const val ARG_REPLYING_TO = "ARG_REPLYING_TO"
        private const val ARG_CAN_BE_HIDDEN = "ARG_CAN_BE_HIDDEN"
    }

    enum class DialogState {
        OTHER_COMMENT, OWN_COMMENT, REPORTING_COMMENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned before updateState runs just below, or the lateinit access
        // throws.
        binding = DialogBottomSheetReportCommentBinding.inflate(layoutInflater)

        // The safe cast gives null for a missing or mistyped argument. In that case updateState is
        // skipped and the layout's own visibility stays.
        dialogState = arguments?.getSerializable(ARG_DIALOG_STATE) as? DialogState
        dialogState?.let { updateState(it) }
        comment = arguments?.getSerializable(ARG_REPLYING_TO) as? ROComment

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Method references fit View.OnClickListener because each handler takes a single View.
        binding.actionReport.setOnClickListener(::onReportClick)
        binding.actionDelete.setOnClickListener(::onDeleteClick)
        binding.actionHide.setOnClickListener(::onHideClick)
        binding.reportOffensive.setOnClickListener(::onReportOffensiveClick)
        binding.reportSpam.setOnClickListener(::onReportSpamClick)
        binding.actionCopy.setOnClickListener(::onCopyClick)
    }

    private fun onReportClick(view: View) {
        // Does not dismiss: the sheet stays open so the user can pick Offensive or Spam.
        updateState(DialogState.REPORTING_COMMENT)
    }

    private fun onDeleteClick(view: View) {
        comment?.let {
            onActionDeleteListener?.onDelete(it)
        }
        // Dismisses even when there is no comment or no listener.
        dismiss()
    }

    private fun onHideClick(view: View) {
        comment?.let {
            onActionHideListener?.onHide(it)
        }
        dismiss()
    }

    private fun onReportOffensiveClick(view: View) {
        comment?.let {
            onActionReportListener?.onReport(ROReportReason.OFFENSIVE, it)
        }
        dismiss()
    }

    private fun onReportSpamClick(view: View) {
        comment?.let {
            onActionReportListener?.onReport(ROReportReason.SPAM_OR_SCAM, it)
        }
        dismiss()
    }

    private fun onCopyClick(view: View) {
        // Unlike the other handlers, dismiss sits inside let, so a null comment leaves the sheet
        // open.
        comment?.let {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Seven", it.body.content)
            clipboard.setPrimaryClip(clip)
            dismiss()
        }
    }

    /**
     * Every branch sets each view explicitly, so switching from any state leaves no stale
     * visibility. For example, OTHER_COMMENT followed by a Report click hides Report, Copy, Delete
     * and Hide, and shows the title and both reasons.
     */
    fun updateState(dialogState: DialogState) {
        this.dialogState = dialogState
        when (dialogState) {
            DialogState.REPORTING_COMMENT -> {
                binding.actionReport.isVisible = false
                binding.actionCopy.isVisible = false
                binding.actionDelete.isVisible = false
                // The title string is formatted with the comment label as its argument.
                binding.reportingTitle.text = getString(R.string.why_are_you_reporting, getString(R.string.comment))
                binding.reportingTitle.isVisible = true
                binding.reportOffensive.isVisible = true
                binding.reportSpam.isVisible = true
                binding.actionHide.isVisible = false
            }

            DialogState.OTHER_COMMENT -> {
                binding.actionReport.isVisible = true
                binding.actionCopy.isVisible = true
                binding.actionDelete.isVisible = false
                binding.reportingTitle.isVisible = false
                binding.reportOffensive.isVisible = false
                binding.reportSpam.isVisible = false
                // getBoolean gives false when the key is absent, and "== true" also turns null
                // arguments into false.
                binding.actionHide.isVisible = arguments?.getBoolean(ARG_CAN_BE_HIDDEN) == true
            }

            DialogState.OWN_COMMENT -> {
                binding.actionReport.isVisible = false
                binding.actionCopy.isVisible = true
                binding.actionDelete.isVisible = true
                binding.reportingTitle.isVisible = false
                binding.reportOffensive.isVisible = false
                binding.reportSpam.isVisible = false
                binding.actionHide.isVisible = arguments?.getBoolean(ARG_CAN_BE_HIDDEN) == true
            }
        }
    }

    /**
     * Declared as fun interfaces so callers can assign lambdas.
     */
    fun interface OnActionReportListener {
        fun onReport(reportReason: ROReportReason, comment: ROComment)
    }

    fun interface OnActionDeleteListener {
        fun onDelete(comment: ROComment)
    }

    fun interface OnActionHideListener {
        fun onHide(comment: ROComment)
    }

}
