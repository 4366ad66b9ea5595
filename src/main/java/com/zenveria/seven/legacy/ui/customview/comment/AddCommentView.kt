/*
 * A comment input bar made of an autocomplete text field, a send button, a progress bar, a reply
 * banner and an error strip. Typing runs onTextChanged. Non-empty text moves the bar to WRITING.
 * When the word before the cursor holds "@", the mention span is recorded and
 * usernameTypingListener is asked for matches. The host answers through setSuggestedUsers, and
 * picking a match rewrites that span in onItemClick. Send moves the bar to SENDING and hands the
 * trimmed text to sendListener. The host then sets the next state with setState.
 */
package com.zenveria.seven.legacy.ui.customview.comment

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.ViewAddCommentBinding
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.ui.adapter.general.UsernameSuggestAdapter
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import com.zenveria.seven.util.trimNewLinesAndDuplicateSpaces
import java.util.ArrayList

class AddCommentView : FrameLayout, TextWatcher, AdapterView.OnItemClickListener {
    private val binding: ViewAddCommentBinding =
        ViewAddCommentBinding.inflate(LayoutInflater.from(context), this, true)

    var sendListener: SendListener?  = null
    var usernameTypingListener: UsernameTypingListener? = null
    var onReplyDismissedListener: OnReplyDismissedListener? = null
    var onTryAgainClickListener: OnTryAgainClickListener? = null
    private var suggestAdapter: UsernameSuggestAdapter? = null
    /**
     * Span of the mention being typed, from its "@" up to the cursor. onTextChanged sets it and
     * onItemClick replaces it. mentioning is true only while that span is current.
     */
    private var mentionStart = 0
    private var mentionEnd = 0
    private var mentioning = false

    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun interface UsernameTypingListener {
        fun onUsernameTyping(partialUsername: String?)
    }

    fun interface SendListener {
        fun onSendPressed(text: String)
    }

    fun interface OnReplyDismissedListener {
        fun onReplyDismissed()
    }

    fun interface OnTryAgainClickListener {
        fun onTryAgain()
    }

    init {
        //Setup username text view for autocompleting
        suggestAdapter = UsernameSuggestAdapter(context!!, ArrayList())
        with(binding.editText) {
            addTextChangedListener(this@AddCommentView)
            // Caps the field at 500 characters; the send handler checks the same limit on the
            // trimmed text.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
            setAdapter(suggestAdapter)
            onItemClickListener = this@AddCommentView
            // Suggestions can appear after the first typed character.
            threshold = 1
        }

        //Setup send message button
        with(binding.imageViewSend) {
            // The button starts dimmed; onTextChanged and setState change its alpha as the text
            // changes.
            alpha = 0.4f
            setColorFilter(context!!.resources.getColor(R.color.accent))
            setOnClickListener { v ->
                SoundManager.getInstance().playTapSound()
                // Trimming drops leading and trailing spaces and control characters (every char up
                // to ' '), so text made only of whitespace is never sent.
                val text = binding.editText.text.toString().trim { it <= ' ' }
                if (text.isNotEmpty() && text.length <= 500) {
                    // SENDING disables the field and hides the keyboard before the listener runs.
                    // Only INITIAL enables the field again.
                    setState(State.SENDING)
                    sendListener?.onSendPressed(text)
                }
            }
        }

        //Setup progress bar
        binding.progressBar.visibility = View.INVISIBLE

        //Setup reply button
        binding.dismissReply.setOnClickListener { v ->
            onReplyDismissedListener?.onReplyDismissed()
        }

        //Setup try again button
        binding.errorTryAgain.setOnClickListener {
            onTryAgainClickListener?.onTryAgain()
        }
    }

    /**
     * Sets the hint for a reply or a plain message, closes any open suggestion list, then focuses
     * the field and opens the keyboard.
     */
    fun focusEditText(isReply: Boolean) {
        if (isReply) binding.editText.setHint(context.getString(R.string.write_a_reply))
        else binding.editText.setHint(context.getString(R.string.write_a_message))
        binding.editText.dismissDropDown()
        binding.editText.requestFocus()
        AndroidUtils.showKeyboard(context, binding.editText)
    }

    fun clearReplyFocus() {
        binding.editText.setHint(context.getString(R.string.write_a_message))
    }

    /**
     * While the reply banner is visible the error strip stays hidden; hideReplyingToComment shows
     * it later if the message is still set.
     */
    fun setStatusBar(message: String, showErrorIcon: Boolean, showTryAgain: Boolean) {
        binding.errorMessage.text = message
        binding.errorIcon.isVisible = showErrorIcon
        binding.errorTryAgain.isVisible = showTryAgain
        if (binding.replyingHolder.isVisible) {
            binding.errorHolder.visibility = View.GONE
        } else {
            binding.errorHolder.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing the message text also keeps hideReplyingToComment from showing the strip again.
     */
    fun hideStatusBar() {
        binding.errorMessage.text = null
        binding.errorHolder.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val selectedProfile = parent.getItemAtPosition(position) as ROProfile
        val tag = "@" + selectedProfile!!.username + " "

        val str = binding.editText.text.toString()
        // For "hi @bo there" with mentionStart 3 and mentionEnd 6, picking "bob" gives "hi @bob "
        // + " there", with the cursor placed right after the inserted tag.
        val newStr = str.substring(0, mentionStart) + tag
        binding.editText.setText(newStr + str.substring(mentionEnd));
        binding.editText.setSelection(newStr.length)
        binding.editText.dismissDropDown()
        suggestAdapter?.reset()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reset on every change, so setSuggestedUsers drops matches that arrive after the cursor
        // has left the mention.
        mentioning = false

        // Dim the send button if field is empty
        if (s.toString().trim { it <= ' ' }.isEmpty()) binding.imageViewSend.setAlpha(0.4f)
        else setState(State.WRITING)

        // Check for mention
        val stringBeforeCursor: String = s.toString().substring(0, binding.editText.selectionEnd)
        // A space right before the cursor ends any mention, so the list closes.
        if (stringBeforeCursor.endsWith(" ")) {
            binding.editText.dismissDropDown()
            suggestAdapter!!.reset()
            return
        }
        // Only the last space-separated word before the cursor can be a mention.
        val words = stringBeforeCursor.split(" ").toTypedArray()
        val lastWord = words[words.size - 1]
        if (lastWord.contains("@")) {
            // The word has a @ - remember where the mention is and ask for matching usernames
            mentioning = true
            val username = lastWord.substring(lastWord.indexOf("@") + 1)
            // For "hi @bo" the username is "bo", so mentionStart is 6 - 2 - 1 = 3, the index of
            // "@", and mentionEnd is 6.
            mentionStart = stringBeforeCursor.length - username.length - 1
            mentionEnd = stringBeforeCursor.length
            usernameTypingListener?.onUsernameTyping(username)
        } else {
            binding.editText.dismissDropDown()
            suggestAdapter!!.reset()
        }
    }

    override fun afterTextChanged(s: Editable) {}

    fun showReplyingToComment(replyingContent: String?, replyingTo: String?) {
        binding.replyingTo.text = resources.getString(R.string.reply_to, replyingTo)
        binding.replyingContent.text = replyingContent?.trimNewLinesAndDuplicateSpaces()
        // The reply banner takes the error strip's place and swaps the top fade for a separator;
        // hideReplyingToComment undoes both.
        binding.replyingHolder.visibility = View.VISIBLE
        binding.errorHolder.visibility = View.GONE
        binding.topFading.isVisible = false
        binding.separator.isVisible = true
    }

    fun hideReplyingToComment() {
        binding.replyingHolder.visibility = View.GONE
        binding.topFading.isVisible = true
        binding.separator.isVisible = false
        if (binding.errorMessage.text.isNullOrEmpty().not()) {
            binding.errorHolder.visibility = View.VISIBLE
        }
    }

    /**
     * Old suggestions are always cleared. New ones are added only while a mention is being typed,
     * and the drop-down opens in a posted call after the adapter update.
     */
    fun setSuggestedUsers(users: List<ROProfile>) {
        suggestAdapter?.clear()
        if (users.isNotEmpty() && mentioning) {
            suggestAdapter?.addAll(users)
            suggestAdapter?.notifyDataSetChanged()
            binding.editText.post { binding.editText.showDropDown() }
        }
    }

    fun showElevation() {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        // Converts 8dp to pixels for the elevation.
        this.elevation = CommonUtils.getPxFromDp(context, 8f).toFloat()
    }

    /**
     * A null state changes nothing.
     */
    fun setState(state: State?) {
        when (state) {
            State.INITIAL -> {
                binding.editText.hint= context.getString(R.string.write_a_message)
                binding.imageViewSend.visibility = View.VISIBLE
                binding.imageViewSend.alpha = 0.4f
                binding.imageViewSend.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                // setText("") also runs onTextChanged, which dims the send button and clears
                // mentioning.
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
                ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
            }

            // Shows the strip with the connection error text and the try-again button, even while
            // the reply banner is visible.
            State.ERROR -> {
                binding.imageViewSend.visibility = View.VISIBLE
                binding.imageViewSend.alpha = 0.4f
                binding.imageViewSend.isEnabled = false
                binding.progressBar.visibility = View.INVISIBLE
                binding.errorHolder.visibility = View.VISIBLE
                binding.errorMessage.text = resources.getString(R.string.could_not_connect)
                binding.errorIcon.isVisible = true
                binding.errorTryAgain.isVisible = true
            }

            else -> {}
        }
    }

    enum class State {
        INITIAL,
        WRITING,
        SENDING,
        ERROR
    }
}
