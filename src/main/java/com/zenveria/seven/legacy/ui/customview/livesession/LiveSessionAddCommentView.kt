/*
 * Chat input bar for a live session: a text field with an @-mention drop-down, a send button with
 * a progress indicator, a row of emoji buttons and an optional banner naming the comment being
 * replied to. Each text change updates the send button. When the word before the cursor holds an
 * @, it records where the mention lies and hands the partial name to usernameTypingListener.
 * Suggestions come back through setSuggestedUsers, and picking a row in onItemClick replaces the
 * recorded range with the full name. Pressing send only reports the current text to sendListener;
 * setState drives the button and field afterwards.
 */
package com.zenveria.seven.legacy.ui.customview.livesession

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
import com.zenveria.seven.databinding.LiveSessionsChatViewWithEmojiesBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.adapter.general.UsernameSuggestAdapter
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.profile.ProfileAwsImageView
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

class LiveSessionAddCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), TextWatcher, AdapterView.OnItemClickListener {

    /**
     * Visual modes applied by setState; WRITING is also entered from onTextChanged whenever the
     * text is not blank.
     */
    enum class State {
        INITIAL,
        WRITING,
        SENDING,
        ERROR
    }

    interface SendListener {
        fun onSendPressed(text: String)
    }

    interface UsernameTypingListener {
        fun onUsernameTyping(partialUsername: String)
    }

    /**
     * Inflated and attached to this layout during construction, so it is ready before the init
     * block wires listeners.
     */
    private val binding: LiveSessionsChatViewWithEmojiesBinding =
        LiveSessionsChatViewWithEmojiesBinding.inflate(LayoutInflater.from(context), this, true)

    var sendListener: SendListener? = null
    var usernameTypingListener: UsernameTypingListener? = null

    private val suggestAdapter: UsernameSuggestAdapter = UsernameSuggestAdapter(context, ArrayList<ROProfile>(), true)
    /**
     * Range of the mention being typed, including the @, with the start inclusive and the end
     * exclusive. onTextChanged writes it and onItemClick uses it to splice in the chosen name.
     */
    private var mentionStart = 0
    private var mentionEnd = 0
    /**
     * True only while the word before the cursor holds an @; setSuggestedUsers shows nothing when
     * it is false.
     */
    private var suggestingUsernames = false

    init {
        with(binding.chatEditText) {
            addTextChangedListener(this@LiveSessionAddCommentView)
            // Caps the message at 500 characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            setAdapter(suggestAdapter)
            onItemClickListener = this@LiveSessionAddCommentView
            // Lets the drop-down open as soon as one character is present.
            threshold = 1
            setDropDownBackgroundDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bg_live_session_suggested_users, null)
            )
        }

        binding.sendButton.let {
            // Starts dimmed, matching the INITIAL look of setState.
            it.alpha = 0.4f
            it.setColorFilter(context.resources.getColor(R.color.accent))
            it.setOnClickListener {
                // The raw field text is passed on untrimmed; nothing here clears the field or
                // changes state.
                sendListener?.onSendPressed(binding.chatEditText.text.toString())
            }
        }

        binding.progressBar.visibility = View.INVISIBLE

        // Each emoji button appends its fixed string at the end of the field, not at the cursor,
        // and the change still goes through onTextChanged.
        binding.heart.setOnClickListener { addToChatEditText("❤") }
        binding.wave.setOnClickListener { addToChatEditText("\uD83D\uDC4B") }
        binding.hands.setOnClickListener { addToChatEditText("\uD83D\uDE4C") }
        binding.flexedBicep.setOnClickListener { addToChatEditText("\uD83D\uDCAA") }
        binding.smileyFace.setOnClickListener { addToChatEditText("\uD83D\uDE0A") }
        binding.fire.setOnClickListener { addToChatEditText("\uD83D\uDD25") }
        binding.lightning.setOnClickListener { addToChatEditText("\u26A1️") }
        binding.cryLaugh.setOnClickListener { addToChatEditText("\uD83D\uDE02") }
        // Hides the banner first, then tells the listener.
        binding.dismissReply.setOnClickListener {
            hideReplyingToComment()
            onReplyDismissedListener?.onReplyDismissed()
        }
    }

    private fun addToChatEditText(text: String) {
        binding.chatEditText.append(text)
    }

    fun getProfileImageView() : ProfileAwsImageView {
        return binding.profileImageView
    }

    /**
     * A null state leaves the view unchanged.
     */
    fun setState(state: State?) {
        when (state) {
            State.INITIAL -> {
                binding.chatEditText.hint = context.getString(R.string.write_a_message)
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = 0.4f
                binding.sendButton.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                // Clearing the text fires onTextChanged, which sees a blank string and only dims
                // the button.
                binding.chatEditText.setText("")
                binding.chatEditText.isEnabled = true
            }
            State.WRITING -> {
                with(binding.sendButton) {
                    visibility = View.VISIBLE
                    alpha = 1f
                    isEnabled = true
                }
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
                with(binding.sendButton) {
                    visibility = View.VISIBLE
                    alpha = 0.4f
                    isEnabled = false
                }
                binding.progressBar.visibility = View.INVISIBLE
            }
            null -> {}
        }
    }

    fun clearText() {
        binding.chatEditText.setText("")
    }

    fun focusEditText(isReply: Boolean) {
        if (isReply) {
            binding.chatEditText.hint = context.getString(R.string.write_a_reply)
        } else {
            binding.chatEditText.hint = context.getString(R.string.write_a_message)
        }

        // Closes any open suggestion list before focusing the field and showing the keyboard.
        binding.chatEditText.dismissDropDown()
        binding.chatEditText.requestFocus()
        AndroidUtils.showKeyboard(context, binding.chatEditText)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, rowId: Long) {
        val item = parent.getItemAtPosition(position)

        // The cast expects every adapter row to be an ROProfile, as setSuggestedUsers supplies.
        val data = item as ROProfile
        val username = "@${data.username} "
        val text = binding.chatEditText.text.toString()
        // Example: text "hi @jo" with the cursor at the end gives mentionStart 3 and mentionEnd 6,
        // so before is "hi " and after is empty. Choosing jon yields "hi @jon " with the cursor at
        // 8.
        val before = text.substring(0, mentionStart)
        val after = text.substring(mentionEnd)

        val newText = before + username
        binding.chatEditText.setText(newText + after)
        binding.chatEditText.setSelection(newText.length)
        binding.chatEditText.dismissDropDown()
        suggestAdapter.reset()
    }

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    fun setSuggestedUsers(users: List<ROProfile>) {
        // Old rows are always cleared first, so an empty list, or one arriving when no mention is
        // being typed, leaves the suggestions empty.
        suggestAdapter.clear()

        if (users.isNotEmpty() && suggestingUsernames) {
            suggestAdapter.addAll(users)
            suggestAdapter.notifyDataSetChanged()

            // Showing the drop-down is posted to the field's message queue instead of being done
            // inline.
            binding.chatEditText.post {
                // show dropdown
                binding.chatEditText.showDropDown()
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reset on every change and set again below only if the word before the cursor is still a
        // mention.
        suggestingUsernames = false

        val str = s.toString()

        // Check if the trimmed string is empty first
        val isBlank = run {
            var startIndex = 0
            var endIndex = str.length - 1
            var startFound = false
            while (startIndex <= endIndex) {
                val index = if (!startFound) startIndex else endIndex
                val isWhitespace = str[index] <= ' '
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true
                    } else {
                        startIndex += 1
                    }
                } else {
                    if (!isWhitespace) {
                        break
                    }
                    endIndex -= 1
                }
            }
            str.subSequence(startIndex, endIndex + 1).toString().isEmpty()
        }

        // Blank text only dims the button and leaves its enabled flag as it was.
        if (isBlank) {
            binding.sendButton.alpha = 0.4f
        } else  {
            setState(State.WRITING)
        }

        // Only text up to the cursor is examined, so a mention typed in the middle of the message
        // is found too.
        val textToCursor = s.toString().substring(0, binding.chatEditText.selectionEnd)

        // A space right before the cursor ends any mention and closes the suggestions.
        if (textToCursor.endsWith(" ")) {
            binding.chatEditText.dismissDropDown()
            suggestAdapter.reset()
            return
        }

        // check if the word before the cursor contains a mention like @name
        val words = textToCursor.split(" ")
        // split always returns at least one element, so a last word exists even for empty text.
        val lastWord = words[words.size - 1]
        if (lastWord.contains("@")) {
            suggestingUsernames = true
            val usernameAlreadyTyped = lastWord.substring(lastWord.indexOf("@") + 1)

            // The extra 1 steps back over the @, so the range covers "@jo" in the onItemClick
            // example. For a word like "a@b" the range starts at the @, leaving the "a" in place.
            mentionStart = textToCursor.length - usernameAlreadyTyped.length - 1
            mentionEnd = textToCursor.length

            // pass the partially typed username on to the listener
            usernameTypingListener?.run {
                onUsernameTyping(usernameAlreadyTyped)
            }
        } else {
            binding.chatEditText.dismissDropDown()
            suggestAdapter.reset()
        }
    }

    // Reply support
    var onReplyDismissedListener: AddCommentView.OnReplyDismissedListener? = null

    /**
     * Public API
     */
    fun showReplyingToComment(replyingContent: String?, replyingTo: String?) {
        // The name gets an @ prefix in the label, and the quoted content has new lines and
        // repeated spaces collapsed before the banner is revealed.
        binding.replyingTo.text = resources.getString(R.string.reply_to, "@${replyingTo}")
        binding.replyToContent.text = replyingContent?.trimNewLinesAndDuplicateSpaces()
        binding.replyingHolder.visibility = View.VISIBLE
    }

    /**
     * Public API
     */
    fun hideReplyingToComment() {
        binding.replyingHolder.visibility = View.GONE
    }

    fun clearReplyFocus() {
        // Only resets the hint; the banner and focus are left as they are.
        binding.chatEditText.hint = context.getString(R.string.write_a_message)
    }

}
