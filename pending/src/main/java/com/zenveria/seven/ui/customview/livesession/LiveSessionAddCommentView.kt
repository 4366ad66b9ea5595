/*
 * Chat input bar for a live session, combining a text field with @-mention autocomplete,
 * quick-emoji buttons, a send button with a progress state, and a reply banner. On each edit, the
 * TextWatcher looks for an "@word" just before the cursor, records its range and passes the
 * partial name to usernameTypingListener. The host answers through setSuggestedUsers, and picking
 * a row in onItemClick swaps the recorded range for the full username. Sending hands the trimmed
 * text to sendListener and switches to SENDING, and the host later calls setState to reset the bar
 * or flag an error.
 */
package com.zenveria.seven.ui.customview.livesession

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.LiveSessionsChatViewWithEmojiesBinding
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.QuickEmojiTapped
import com.zenveria.seven.ui.adapter.general.UsernameSuggestAdapter
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.ui.customview.profile.ProfileAwsImageView
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

class LiveSessionAddCommentView @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), TextWatcher, AdapterView.OnItemClickListener {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * isMentioning is cleared on every edit, so suggestions that arrive for an older prefix are
     * dropped by setSuggestedUsers. Blank text only dims the send button here, while non-blank
     * text moves to WRITING, which restores full alpha and enables it.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        isMentioning = false
        if (s.toString().trim { it <= ' ' }.isEmpty()) {
            binding.sendButton.alpha = 0.4f
        } else {
            setState(State.WRITING)
        }

        // Only the text left of the cursor is inspected, so a mention is detected where the user
        // is typing even when more text follows it.
        var cursorPosition = binding.chatEditText.selectionEnd
        val input = s.toString().substring(0, cursorPosition)

        // A trailing space means the word at the cursor is finished, so any open suggestion list
        // is closed.
        if (input.endsWith(" ")) {
            binding.chatEditText.dismissDropDown()
            suggestAdapter!!.reset()
            return
        }

        val words = input.split(" ")
        val word = words[words.size - 1]

        if (word.contains("@")) {
            isMentioning = true
            // Example: input "hi @jo" with the cursor at 6 gives the last word "@jo" and username
            // "jo", so mentionStart = 6 - 2 - 1 = 3 and mentionEnd = 6.
            val username = word.substring(word.indexOf("@") + 1)
            // Range of the "@username" being typed, replaced when a suggestion is picked
            mentionStart = input.length - username.length - 1
            mentionEnd = input.length

            usernameTypingListener?.onUsernameTyping(username)
        } else {
            binding.chatEditText.dismissDropDown()
            suggestAdapter!!.reset()
        }

    }

    override fun afterTextChanged(editable: Editable) {}
    /**
     * Declared before the init block, so the layout exists before init attaches this view as the
     * TextWatcher, and no text callback can run against an unset binding.
     */
    private val binding = LiveSessionsChatViewWithEmojiesBinding.inflate(LayoutInflater.from(context), this, true)

    private var mentionStart = 0
    private var mentionEnd = 0
    /**
     * True only while the last word before the cursor contains "@"; it gates whether incoming
     * suggestions are shown.
     */
    private var isMentioning = false
    private var suggestAdapter: UsernameSuggestAdapter? = null

    interface SendListener {
        fun onSendPressed(text: String)
    }

    var sendListener: SendListener? = null

    interface UsernameTypingListener {
        fun onUsernameTyping(partialUsername: String?)
    }
    var usernameTypingListener: UsernameTypingListener? = null

    var onReplyDismissedListener: AddCommentView.OnReplyDismissedListener? = null

    init {
        // Created before any listener is attached; the later `!!` uses of suggestAdapter depend on
        // this assignment.
        suggestAdapter = UsernameSuggestAdapter(context, ArrayList(), true)

        binding.chatEditText.addTextChangedListener(this)
        // Caps input at 500 characters, the same limit sendMessage checks after trimming.
        binding.chatEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))

        binding.chatEditText.setAdapter(suggestAdapter)
        binding.chatEditText.onItemClickListener = this
        // A threshold of 1 lets the drop-down open once a single character has been typed.
        binding.chatEditText.threshold = 1

        binding.chatEditText.setDropDownBackgroundDrawable(ResourcesCompat.getDrawable(binding.chatEditText.resources, R.drawable.bg_live_session_suggested_users, null))

        binding.sendButton.alpha = 0.4f
        binding.sendButton.setColorFilter(context.resources.getColor(R.color.accent))

        binding.sendButton.setOnClickListener { v -> sendMessage(v) }
        binding.progressBar.visibility = View.INVISIBLE

        binding.heart.setOnClickListener { insertHeartEmoji(it) }
        binding.wave.setOnClickListener { insertWaveEmoji(it) }
        binding.hands.setOnClickListener { insertHandsEmoji(it) }
        binding.flexedBicep.setOnClickListener { insertFlexedBicepEmoji(it) }
        binding.smileyFace.setOnClickListener { insertSmileyEmoji(it) }
        binding.fire.setOnClickListener { insertFireEmoji(it) }
        binding.lightning.setOnClickListener { insertLightningEmoji(it) }
        binding.cryLaugh.setOnClickListener { insertCryLaughEmoji(it) }
        binding.dismissReply.setOnClickListener { dismissReply(it) }
    }

    /**
     * The text is trimmed of leading and trailing characters at or below space, and nothing is
     * sent when it is blank. On a valid send the state moves to SENDING before the listener is
     * called, so the field is already disabled while the host handles the text.
     */
    private fun sendMessage(v: View) {
        SoundManager.getInstance().playTapSound()
        val s = binding.chatEditText.text.toString().trim { it <= ' ' }
        if (s.isNotEmpty() && s.length <= 500) {
            setState(State.SENDING)
            sendListener?.onSendPressed(s)
        }
    }

    private fun dismissReply(v: View) {
        onReplyDismissedListener?.onReplyDismissed()
    }

    /**
     * Each emoji helper inserts at selectionEnd without replacing any selected text and sends one
     * QuickEmojiTapped event; the insertion fires onTextChanged like typed input.
     */
    private fun insertHeartEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\u2764\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertWaveEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\uD83D\uDC4B\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertHandsEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\uD83D\uDE4C")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertFlexedBicepEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\uD83D\uDCAA\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertSmileyEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\uD83D\uDE00\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertFireEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\uD83D\uDD25\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertLightningEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\u26A1\uFE0F\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    private fun insertCryLaughEmoji(view: View) {
        binding.chatEditText.getText().insert(binding.chatEditText.selectionEnd, "\uD83D\uDE02\uFE0F")
        AnalyticsController.getInstance().sendEvent(QuickEmojiTapped())
    }

    fun hideReplyingToComment() {
        binding.replyingHolder.visibility = View.GONE
    }

    fun clearReplyFocus() {
        binding.chatEditText.hint = context.getString(R.string.write_a_message)
    }

    /**
     * Any open suggestion list is dismissed so it does not cover the field when the keyboard is
     * shown.
     */
    fun focusEditText(isReply: Boolean) {
        if (isReply) {
            binding.chatEditText.hint = context.getString(R.string.write_a_reply)
        } else {
            binding.chatEditText.hint = context.getString(R.string.write_a_message)
        }
        binding.chatEditText.dismissDropDown()
        binding.chatEditText.requestFocus()
        AndroidUtils.showKeyboard(context, binding.chatEditText)
    }

    enum class State {
        INITIAL, WRITING, SENDING, ERROR
    }

    /**
     * A null state changes nothing. In INITIAL, setText("") triggers onTextChanged, which sees
     * blank text and dims the send button again. SENDING hides the button behind the progress bar
     * and disables the field until the host sets another state.
     */
    fun setState(state: State?) {
        when (state) {
            State.INITIAL -> {
                binding.chatEditText.hint = context.getString(R.string.write_a_message)
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = 0.4f
                binding.sendButton.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                binding.chatEditText.setText("")
                binding.chatEditText.isEnabled = true
            }
            State.WRITING -> {
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = 1f
                binding.sendButton.isEnabled = true
                binding.progressBar.visibility = View.INVISIBLE
            }
            State.SENDING -> {
                binding.sendButton.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.chatEditText.isEnabled = false
                binding.chatEditText.clearFocus()
                AndroidUtils.showKeyboard(context)
            }
            State.ERROR -> {
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = 0.4f
                binding.sendButton.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
            }
            null -> {}
        }
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, rowId: Long) {
        val profile: ROProfile = adapterView.getItemAtPosition(position) as ROProfile
        val completeName = "@" + profile.username + " "
        val text = binding.chatEditText.text.toString()
        binding.chatEditText.setText(
            text.substring(0, mentionStart) + completeName +
                    text.substring(mentionEnd))
        binding.chatEditText.setSelection(mentionStart + completeName.length)
        binding.chatEditText.dismissDropDown()
        suggestAdapter?.reset()
    }

    /**
     * The list is always cleared first, and new users are shown only if the user is still typing a
     * mention. post() defers showDropDown to a later pass of the UI thread, after the adapter
     * change has been handled.
     */
    fun setSuggestedUsers(users: List<ROProfile>) {
        suggestAdapter!!.clear()
        if (!users.isEmpty() && isMentioning) {
            suggestAdapter!!.addAll(users)
            suggestAdapter!!.notifyDataSetChanged()
            binding.chatEditText.post { binding.chatEditText.showDropDown() }
        }
    }

    /**
     * The name is shown with an "@" prefix, and null content clears the previous reply text
     * instead of leaving it in place.
     */
    fun showReplyingToComment(replyingContent: String?, replyingTo: String?) {
        binding.replyingTo.text = resources.getString(R.string.reply_to, "@$replyingTo")
        if (replyingContent != null) {
            binding.replyToContent.text = replyingContent.trimNewLinesAndDuplicateSpaces()
        } else {
            binding.replyToContent.text = null
        }
        binding.replyingHolder.visibility = View.VISIBLE
    }

    /**
     * Exposes the inner image view so the host can load the user's picture into it.
     */
    val profileImageView: ProfileAwsImageView
        get() = binding.profileImageView

    fun clearText() {
        binding.chatEditText.setText("")
    }

}
