/*
 * A chat input bar for live sessions, made of an autocomplete text field, quick-emoji buttons, a
 * send button that swaps to a progress bar, and a reply banner. Each edit reaches onTextChanged,
 * which updates the send button and, when the word before the cursor contains '@', records that
 * mention span and passes the partial name to usernameTypingListener. The host answers through
 * setSuggestedUsers, and a picked row in onItemClick rewrites the recorded span. Pressing send
 * hands trimmed text to sendListener and enters SENDING, which disables the field until
 * setState(INITIAL) re-enables it.
 */
package com.zenveria.seven.ui.screens.livesessionwaitingroom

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
import com.zenveria.seven.ui.view.AddCommentView
import com.zenveria.seven.ui.view.ProfileAwsImageView
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces

/**
 * The view is its own TextWatcher and dropdown click listener; setupView registers it on
 * chatEditText for both roles.
 */
class LiveSessionAddCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), TextWatcher, AdapterView.OnItemClickListener {

    var sendListener: SendListener? = null
    var usernameTypingListener: UsernameTypingListener? = null
    var onReplyDismissedListener: AddCommentView.OnReplyDismissedListener? = null
    private var suggestAdapter: UsernameSuggestAdapter? = null
    /**
     * Declared before the init block so setupView can use it, since property initializers and init
     * blocks run in declaration order; attachToRoot is true, so the inflated views become children
     * of this FrameLayout.
     */
    private val binding: LiveSessionsChatViewWithEmojiesBinding = LiveSessionsChatViewWithEmojiesBinding.inflate(LayoutInflater.from(context),  this, true)
    /**
     * Start index of the '@' in the current mention. Together with mentionEnd (the cursor at the
     * last edit, exclusive) it marks the text that onItemClick replaces.
     */
    private var mentionStart = 0
    private var mentionEnd = 0
    /**
     * True only while the word before the cursor holds an '@'. Each edit clears it first, so
     * setSuggestedUsers drops results that arrive after the user has left the mention.
     */
    private var suggestingUsers = false

    init {
        setupView()
    }

    interface SendListener {
        fun onSendPressed(text: String)
    }

    interface UsernameTypingListener {
        fun onUsernameTyping(partialUsername: String?)
    }

    /**
     * Only setState reads these. SENDING is entered from sendButtonClicked, and WRITING from
     * onTextChanged whenever the text is not blank.
     */
    enum class State {
        INITIAL, WRITING, SENDING, ERROR
    }

    private fun setupView() {
        val suggestAdapter = UsernameSuggestAdapter(context, ArrayList<ROProfile>(), true)
        this.suggestAdapter = suggestAdapter
        binding.chatEditText.apply {
            addTextChangedListener(this@LiveSessionAddCommentView)
            // The 500-character cap matches the length check in sendButtonClicked, so that check
            // does not reject typed text.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            setAdapter(suggestAdapter)
            onItemClickListener = this@LiveSessionAddCommentView
            // With a threshold of 1, the field may start filtering once a single character has
            // been typed.
            threshold = 1
            setDropDownBackgroundDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bg_live_session_suggested_users, null)
            )
        }
        binding.sendButton.apply {
            // The button starts dimmed to match the empty-text look set in onTextChanged and in
            // State.INITIAL.
            alpha = .4f
            setColorFilter(context.resources.getColor(R.color.accent))
            setOnClickListener {
                sendButtonClicked(it)
            }
        }
        binding.progressBar.visibility = INVISIBLE
        binding.heart.setOnClickListener { insertHeartEmoji(it) }
        binding.wave.setOnClickListener { insertWaveEmoji(it) }
        binding.hands.setOnClickListener { insertHandsEmoji(it) }
        binding.flexedBicep.setOnClickListener { insertFlexedBicepEmoji(it) }
        binding.smileyFace.setOnClickListener { insertSmileyEmoji(it) }
        binding.fire.setOnClickListener { insertFireEmoji(it) }
        binding.lightning.setOnClickListener { insertLightningEmoji(it) }
        binding.cryLaugh.setOnClickListener{ insertCryLaughEmoji(it)}
        binding.dismissReply.setOnClickListener { dismissReplyClicked(it) }
    }

    private fun insertLightningEmoji(v: View) {
        // Each quick-emoji handler inserts a fixed string at selectionEnd. That edit passes
        // through the TextWatcher, so onTextChanged runs and the send button becomes active. The
        // handler then logs one QuickEmojiTapped event.
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\u26A1\uFE0F\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())
    }
    private fun insertCryLaughEmoji(v: View) {
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\uD83D\uDE02\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())

    }

    private fun dismissReplyClicked(v: View){
        onReplyDismissedListener?.onReplyDismissed()
    }

    private fun insertHeartEmoji(v: View){
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\u2764\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())
    }
    private fun insertWaveEmoji(v: View){
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\uD83D\uDC4B\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())

    }
    private fun insertHandsEmoji(v: View){
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\uD83D\uDE4C")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())
    }
    private fun insertFlexedBicepEmoji(v: View){
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\uD83D\uDCAA\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())
    }
    private fun insertSmileyEmoji(v: View){
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\uD83D\uDE00\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())
    }
    private fun insertFireEmoji(v: View){
        binding.chatEditText.text.insert(binding.chatEditText.selectionEnd, "\uD83D\uDD25\uFE0F")
        AnalyticsController.instance.sendEvent(QuickEmojiTapped())
    }

    private fun sendButtonClicked(v: View) {
        SoundManager.getInstance().playTapSound()

        val untrimmedText = binding.chatEditText.text.toString()
        // Removes leading and trailing characters up to and including space, which covers control
        // characters and newlines, so whitespace-only input is never sent.
        val trimmedText = untrimmedText.trim { it <= ' ' }
        if (trimmedText.isNotEmpty()) {
            // Text longer than 500 characters is silently ignored, with no state change.
            if (trimmedText.length <= 500) {
                setState(State.SENDING)
                sendListener?.onSendPressed(trimmedText)
            }
        }
    }

    fun clearReplyFocus() {
        binding.chatEditText.setHint(context.getString(R.string.write_a_message))
    }

    fun clearText() {
        binding.chatEditText.setText("")

    }

    fun focusEditText(isReply: Boolean) {
        if (isReply){
            binding.chatEditText.setHint(context.getString(R.string.write_a_reply))
        } else {
            binding.chatEditText.setHint(context.getString(R.string.write_a_message))
        }
        binding.chatEditText.dismissDropDown()
        binding.chatEditText.requestFocus()
        AndroidUtils.showKeyboard(context, binding.chatEditText)
    }

    fun getProfileImageView(): ProfileAwsImageView {
        return binding.profileImageView
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, rowId: Long) {
        val fullName = (adapterView.getItemAtPosition(position) as ROProfile).username

        val username = "@$fullName "
        val currentText = binding.chatEditText.text.toString()
        val textUpToMention = currentText.substring(0, mentionStart) + username
        binding.chatEditText.setText(textUpToMention + currentText.substring(mentionEnd))
        binding.chatEditText.setSelection(textUpToMention.length)

        binding.chatEditText.dismissDropDown()
        // Empties the suggestion list so the same rows are not shown again on the next filter
        // pass.
        suggestAdapter?.reset()

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Reset on every edit; it is set again below only if the cursor is still inside an '@'
        // word.
        suggestingUsers = false

        // updates the button states
        val untrimmedText = charSequence.toString()
        val trimmedText = untrimmedText.trim { it <= ' ' }
        // Blank text only dims the button and does not disable it; sendButtonClicked performs its
        // own emptiness check.
        if (trimmedText.isEmpty()) {
            binding.sendButton.alpha = .4f
        }
        else {
            setState(State.WRITING)
        }

        // updates the suggestions
        val cursorPosition = binding.chatEditText.selectionEnd
        // Only the text before the cursor matters, so a mention being typed in the middle of
        // existing text is still found.
        val textBeforeCursor = charSequence.toString().substring(0, cursorPosition)
        if (textBeforeCursor.endsWith(" ")) {
            binding.chatEditText.dismissDropDown()
            suggestAdapter!!.reset()
        } else {
            // Example: "hi a@jo" splits into ["hi", "a@jo"]. The search term is "jo", so
            // mentionStart = 7 - 2 - 1 = 4, which is the '@'.
            val words = textBeforeCursor.split(" ").toTypedArray()
            val lastWord = words[words.size - 1]
            if (lastWord.contains("@")) {
                suggestingUsers = true
                val index = lastWord.indexOf("@")
                val searchedForUsername = lastWord.substring(index + 1)
                mentionStart = textBeforeCursor.length - searchedForUsername.length - 1 // Adjusted to start at '@'
                mentionEnd = textBeforeCursor.length // End at the current cursor position

                usernameTypingListener?.onUsernameTyping(searchedForUsername)
            } else {
                binding.chatEditText.dismissDropDown()
                suggestAdapter!!.reset()
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
    }

    /**
     * A null state is accepted and does nothing. Of the four states, only INITIAL re-enables the
     * field and clears its text.
     */
    fun setState(state: State?) {
        when (state) {
            State.INITIAL -> {
                binding.chatEditText.hint = context.getString(R.string.write_a_message)
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = .4f
                binding.sendButton.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                binding.chatEditText.setText("")

                binding.chatEditText.setEnabled(true)
            }
            State.WRITING -> {
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = 1.0f
                binding.sendButton.isEnabled = true
                binding.progressBar.visibility = View.INVISIBLE

            }
            State.SENDING -> {
                binding.sendButton.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE

                // Disabling the field blocks edits while a message is in flight, so the text
                // cannot change under the pending send.
                binding.chatEditText.setEnabled(false)
                binding.chatEditText.clearFocus()
                AndroidUtils.showKeyboard(context)
            }
            State.ERROR -> {
                binding.sendButton.visibility = View.VISIBLE
                binding.sendButton.alpha = .4f
                binding.sendButton.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE

            }
            null -> {}
        }
    }

    fun setSuggestedUsers(users: List<ROProfile>) {
        // The list is cleared on every call, so an empty result also removes old rows from the
        // dropdown.
        suggestAdapter!!.clear()
        if (!users.isEmpty() && suggestingUsers) {
            suggestAdapter!!.addAll(users)
            suggestAdapter!!.notifyDataSetChanged()
            // Posting the call runs it later on the UI thread's message queue, after the adapter
            // change has been processed.
            binding.chatEditText.post { binding.chatEditText.showDropDown() }
        }
    }

    /**
     * The "reply to" label always gets an '@' prefix, even when replyingTo is null. A null
     * replyingContent clears the preview text instead of normalizing its whitespace.
     */
    fun showReplyingToComment(replyingContent: String?, replyingTo: String?) {
        binding.replyingTo.text = resources.getString(R.string.reply_to, "@$replyingTo")
        binding.replyToContent.text = if (replyingContent != null) trimNewLinesAndDuplicateSpaces(
            replyingContent) else null
        binding.replyingHolder.visibility = VISIBLE
    }


    fun hideReplyingToComment() {
        binding.replyingHolder.visibility = GONE
    }
}
