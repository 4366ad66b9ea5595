/*
 * Builds a comment-entry bar from an autocomplete text field, a send button, a progress spinner, a
 * reply banner and a status strip. Each edit runs through onTextChanged, which updates the send
 * button and watches the word before the cursor for an '@'. When it finds one, it records where
 * the mention sits and passes the partial name to usernameTypingListener; the host returns matches
 * through setSuggestedUsers, and picking one splices the name in through onItemClick. Sending
 * moves the view to SENDING, where the field is disabled until the host calls setState again.
 * setStatusBar keeps the status strip hidden while the reply banner is visible, and
 * hideReplyingToComment reveals it again if a message is stored.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewAddCommentBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.ui.adapter.general.UsernameSuggestAdapter
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

class AddCommentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), TextWatcher, AdapterView.OnItemClickListener {
    interface SendListener {
        fun onSendPressed(text: String)
    }

    interface UsernameTypingListener {
        fun onUsernameTyping(partialUsername: String?)
    }

    interface OnReplyDismissedListener {
        fun onReplyDismissed()
    }

    interface OnTryAgainClickListener {
        fun onTryAgain()
    }

    private val binding: ViewAddCommentBinding = ViewAddCommentBinding.inflate(LayoutInflater.from(context), this, true)
    var sendListener: SendListener? = null
    var usernameTypingListener: UsernameTypingListener? = null
    var onReplyDismissedListener: OnReplyDismissedListener? = null
    var onTryAgainClickListener: OnTryAgainClickListener? = null
    /**
     * Character offsets into the field's text, set by onTextChanged. mentionStart is the index of
     * the '@' and mentionEnd is the cursor, so onItemClick replaces the range [mentionStart,
     * mentionEnd).
     */
    private var mentionStart = 0
    private var mentionEnd = 0
    /**
     * True only while the word before the cursor contains '@'; setSuggestedUsers discards results
     * that arrive after this turns false.
     */
    private var suggesting = false
    private var suggestAdapter: UsernameSuggestAdapter? = null

    init {
        with(binding.editText) {
            addTextChangedListener(this@AddCommentView)
            // Limits typing to MAX_CHARS; onSendClick checks the length again after trimming.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_CHARS))
            suggestAdapter = UsernameSuggestAdapter(context, mutableListOf())
            setAdapter(suggestAdapter)
            onItemClickListener = this@AddCommentView
            threshold = 1
        }

        binding.imageViewSend.let {
            // Starts dimmed; the first non-empty edit switches to WRITING, which restores full
            // opacity.
            it.alpha = 0.4f
            it.setColorFilter(context.resources.getColor(R.color.accent))
            it.setOnClickListener { view -> onSendClick(view) }
        }

        binding.progressBar.visibility = View.INVISIBLE

        binding.dismissReply.setOnClickListener { view -> onReplyDismissClick(view) }
        binding.errorTryAgain.setOnClickListener { view -> onTryAgainClick(view) }
    }

    private fun onReplyDismissClick(view: View?) {
        this.onReplyDismissedListener?.onReplyDismissed()
    }

    private fun onTryAgainClick(view: View?) {
        this.onTryAgainClickListener?.onTryAgain()
    }

    private fun onSendClick(view: View?) {
        SoundManager.getInstance().playTapSound()
        // The predicate trims every character at or below space from both ends, which covers
        // newlines and tabs as well as spaces.
        val commentText = binding.editText.text.toString().trim { it <= ' ' }

        // Input that is blank after trimming does nothing, and the view keeps its current state.
        if (!commentText.isEmpty() && commentText.length <= MAX_CHARS) {
            // The state changes before the listener runs, so the field is already disabled during
            // the callback; the host must later call setState with INITIAL (which clears the text)
            // or ERROR to leave SENDING.
            setState(State.SENDING)
            sendListener?.onSendPressed(commentText)
        }
    }

    fun clearReplyFocus() {
        binding.editText.hint = context.getString(R.string.write_a_message)
    }

    fun focusEditText(isReply: Boolean) {
        if (isReply) {
            binding.editText.hint = context.getString(R.string.write_a_reply)
        } else {
            binding.editText.hint = context.getString(R.string.write_a_message)
        }

        binding.editText.dismissDropDown()
        binding.editText.requestFocus()

        AndroidUtils.showKeyboard(context, binding.editText)
    }

    fun hideReplyingToComment() {
        binding.replyingHolder.visibility = View.GONE
        binding.topFading.visibility = View.VISIBLE
        binding.separator.visibility = View.GONE

        // Restores the status strip only when a message was kept from an earlier setStatusBar
        // call.
        if (binding.errorMessage.text != null && !binding.errorMessage.text.isNullOrEmpty()) {
            binding.errorHolder.visibility = View.VISIBLE
        }
    }

    fun hideStatusBar() {
        binding.errorMessage.text = null
        binding.errorHolder.visibility = View.GONE
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, rowId: Long) {
        val profile = adapterView.getItemAtPosition(position) as ROProfile

        val username = "@${profile.username} "
        val text = binding.editText.text.toString()
        val textSegment1 = text.substring(0, mentionStart)
        val textSegment1with2 = "$textSegment1$username"

        val formattedText = textSegment1with2 + text.substring(mentionEnd)

        // setText fires onTextChanged again, so the explicit dismiss and reset below close the
        // list whatever that pass decided.
        binding.editText.setText(formattedText)
        binding.editText.setSelection(textSegment1with2.length)
        //Dirty thing, but it does the trick
        binding.editText.dismissDropDown()
        suggestAdapter?.reset()
    }

    override fun afterTextChanged(editable: Editable) {

    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Runs on every edit, including programmatic setText calls, and clears suggesting before it
     * decides again.
     */
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        suggesting = false
        val editTextText = charSequence.toString().trim { it <= ' ' }

        if (editTextText.isEmpty()) {
            binding.imageViewSend.alpha = 0.4f
        } else {
            setState(State.WRITING)
        }

        // Only the text up to the cursor is examined, so a mention is detected in the middle of
        // the text as well as at the end.
        val end = binding.editText.selectionEnd
        val textToCursor = charSequence.toString().substring(0, end)
        // A space typed right before the cursor ends any mention in progress.
        if (textToCursor.endsWith(" ")) {
            binding.editText.dismissDropDown()
            suggestAdapter!!.reset()
            return
        }

        // Only single spaces separate words, so "hi\n@jo" counts as one word; the offsets still
        // come out right because they are derived from lengths.
        val words = textToCursor.split(" ")
        val partialWord = words.last()

        //We suggest only when the @ occurs in the last word
		if (partialWord.contains("@")) {
            suggesting = true
            val username = partialWord.substring(partialWord.indexOf("@") + 1)
            // Example: for textToCursor "hi @jo", the username is "jo" and mentionStart is 6 - 2 -
            // 1 = 3, the index of the '@'.
            mentionStart = textToCursor.length - username.length - 1
            mentionEnd = textToCursor.length

            if (usernameTypingListener != null) {
                usernameTypingListener!!.onUsernameTyping(username)
            }
        } else {
            binding.editText.dismissDropDown()
            suggestAdapter!!.reset()
        }
    }

    /**
     * INITIAL's setText("") also triggers onTextChanged with empty text. ERROR shows the status
     * strip even while the reply banner is visible, unlike setStatusBar.
     */
    fun setState(newState: State?) {
        when (newState) {
            State.INITIAL -> {
                binding.editText.hint = context.getString(R.string.write_a_message)
                binding.imageViewSend.visibility = View.VISIBLE
                binding.imageViewSend.alpha = 0.4f
                binding.imageViewSend.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                binding.editText.setText("")
                binding.editText.isEnabled = true
            }
            State.WRITING -> {
                binding.imageViewSend.visibility = View.VISIBLE
                binding.imageViewSend.alpha = 1f
                binding.imageViewSend.isEnabled = true
                binding.progressBar.visibility = View.INVISIBLE
            }
            State.SENDING -> {
                binding.imageViewSend.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.editText.isEnabled = false
                binding.editText.clearFocus()
                AndroidUtils.hideKeyboard(context, binding.editText)
            }
            State.ERROR -> {
                binding.imageViewSend.visibility = View.VISIBLE
                binding.imageViewSend.alpha = 0.4f
                binding.imageViewSend.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                binding.errorHolder.visibility = View.VISIBLE
                binding.errorMessage.text = resources.getString(R.string.could_not_connect)
                binding.errorIcon.visibility = View.VISIBLE
                binding.errorTryAgain.visibility = View.VISIBLE
            }
            null -> {}
        }
    }

    /**
     * The message is stored even when the strip stays hidden behind the reply banner, so
     * hideReplyingToComment can show it later.
     */
    fun setStatusBar(message: String, showErrorIcon: Boolean, showTryAgain: Boolean) {
        binding.errorMessage.text = message
        binding.errorIcon.visibility = if (showErrorIcon) View.VISIBLE else View.GONE
        binding.errorTryAgain.visibility = if (showTryAgain) View.VISIBLE else View.GONE

        if (binding.replyingHolder.visibility == View.VISIBLE) {
            binding.errorHolder.visibility = View.GONE
        } else {
            binding.errorHolder.visibility = View.VISIBLE
        }
    }

    /**
     * The old list is always cleared, but new users are added only while a mention is still being
     * typed.
     */
    fun setSuggestedUsers(users: List<ROProfile>) {
        suggestAdapter?.clear()

        if (users.isNotEmpty() && suggesting) {
            suggestAdapter?.addAll(users)
            suggestAdapter?.notifyDataSetChanged()
            // Posted so the dropdown opens on a later frame, after the adapter change has been
            // processed.
            binding.editText.post { binding.editText.showDropDown() }
        }
    }

    fun showElevation() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        elevation = CommonUtils.getPxFromDp(context, 8f)
    }

    fun showReplyingToComment(replyingContent: String?, replyingTo: String?) {
        // The reply banner replaces the status strip without clearing its message.
        binding.replyingTo.text = resources.getString(R.string.reply_to, replyingTo)
        binding.replyingContent.text = replyingContent?.trimNewLinesAndDuplicateSpaces()

        binding.replyingHolder.visibility = View.VISIBLE
        binding.errorHolder.visibility = View.GONE
        binding.topFading.visibility = View.GONE
        binding.separator.visibility = View.VISIBLE
    }

    enum class State {
        INITIAL,
        WRITING,
        SENDING,
        ERROR
    }

    companion object {
        /**
         * Shared by the input filter and the send check.
         */
        private const val MAX_CHARS = 500
    }

}
