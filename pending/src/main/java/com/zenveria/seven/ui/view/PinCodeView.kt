/*
 * Implements a PIN entry row of six boxes. Typing into a box moves focus to the next one, and
 * Delete clears the previous box and moves focus back to it. Filling the last box, pressing Done
 * on it, or pasting a valid all-digit clip joins every box's text into one string and passes it to
 * Listener.onCodeReady. One shared TextWatcher both restyles the focused box and advances focus.
 * submitCode disables the boxes and parks focus on a hidden EditText, so clearFields has to run
 * before the row accepts input again.
 */
package com.zenveria.seven.ui.view

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.zenveria.seven.R
import com.zenveria.seven.util.AndroidUtils

class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val clipboardManager: ClipboardManager? = null
) : LinearLayout(context, attrs) {

    /**
     * Focus target used whenever the boxes are enabled or disabled, so after a submit no visible
     * box keeps focus.
     */
    private lateinit var hiddenEditText: EditText
    /**
     * Index order matches edit_text_1 to edit_text_6; the Delete mapping, the focus advance and
     * the paste loop all rely on this order.
     */
    private val pinCodeEditTexts = ArrayList<PinCodeEditText>()

    var listener: Listener? = null

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Restyles the focused box rather than the box that changed, since s is ignored; if no box
        // has focus, getFocusedEditText focuses box 0 as a side effect. Text made only of
        // whitespace counts as empty, because characters <= ' ' are trimmed.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val currentEditText = getFocusedEditText()
            val str = currentEditText.text.toString()
            if (str.trim { it <= ' ' }.isNotEmpty()) {
                currentEditText.setBackgroundResource(R.drawable.seven_edit_text_pin_code_filled_in)
            } else {
                currentEditText.setBackgroundResource(R.drawable.seven_edit_text_pin_code)
            }
        }

        // Empty text, for example from resetEditText, returns early so that clearing never
        // advances focus. If no box is focused, the loop finds nothing and nothing happens.
        override fun afterTextChanged(s: Editable) {
            val str = s.toString()
            if (str.isEmpty()) {
                return
            }

            for (index in 0 until pinCodeEditTexts.size) {
                if (pinCodeEditTexts[index].isFocused) {
                    if (index == pinCodeEditTexts.size - 1) {
                        submitCode()
                    } else {
                        val currentEditText = pinCodeEditTexts[index + 1]
                        setFocusForEditText(currentEditText)
                    }
                    break
                }
            }
        }
    }

    /**
     * On key-down of Delete in boxes 2 to 6, this clears and focuses the previous box and consumes
     * the event; for example, Delete in edit_text_4 resets pinCodeEditTexts[2]. In box 1, and for
     * key-up or other keys, it returns false so default handling applies.
     */
    private val keyListener = OnKeyListener { v, keyCode, event ->
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val currentEditText = v as EditText
                if (currentEditText.id != R.id.edit_text_1) {
                    val prev = when(currentEditText.id) {
                        R.id.edit_text_2 -> pinCodeEditTexts[0]
                        R.id.edit_text_3 -> pinCodeEditTexts[1]
                        R.id.edit_text_4 -> pinCodeEditTexts[2]
                        R.id.edit_text_5 -> pinCodeEditTexts[3]
                        R.id.edit_text_6 -> pinCodeEditTexts[4]
                        else -> null
                    }
                    prev?.let {
                        resetEditText(it)
                        setFocusForEditText(it)
                    }
                    return@OnKeyListener true
                }
            }
        }
        return@OnKeyListener false
    }

    init {
        // With attachToRoot set to true, the returned view is this layout, so the following
        // lookups search the inflated children.
        val rowLayout = LayoutInflater.from(context).inflate(R.layout.pin_code_view, this, true)
        orientation = HORIZONTAL

        val lastEditText = rowLayout.findViewById<PinCodeEditText>(R.id.edit_text_6)
        // Done on the last box submits whatever has been typed, even if earlier boxes are still
        // empty.
        lastEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCode()
                true
            } else {
                false
            }
        }

        hiddenEditText = rowLayout.findViewById(R.id.edit_text_hidden)

        pinCodeEditTexts.add(rowLayout.findViewById(R.id.edit_text_1))
        pinCodeEditTexts.add(rowLayout.findViewById(R.id.edit_text_2))
        pinCodeEditTexts.add(rowLayout.findViewById(R.id.edit_text_3))
        pinCodeEditTexts.add(rowLayout.findViewById(R.id.edit_text_4))
        pinCodeEditTexts.add(rowLayout.findViewById(R.id.edit_text_5))
        pinCodeEditTexts.add(rowLayout.findViewById(R.id.edit_text_6))
        for (editText in pinCodeEditTexts) {
            editText.addTextChangedListener(textWatcher)
            editText.setOnKeyListener(keyListener)
            // Listener is told only when a box gains focus, not when it loses it.
            editText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    listener?.onFocusChanged()
                }
            }
            // This replaces the platform paste, which PinCodeEditText suppresses. The clip is used
            // only when a ClipboardManager was passed in, its first item's text has exactly as
            // many characters as there are boxes (six), and every character is a digit. For
            // example, "123456" fills the boxes with 1 to 6, while "12345" or "12a456" leaves them
            // unchanged.
            editText.onPasteEvent = pasteEvent@{
                if (clipboardManager == null) {
                    return@pasteEvent
                }

                val clip = clipboardManager.primaryClip ?: return@pasteEvent
                val pastedText = clip.getItemAt(0)?.text ?: return@pasteEvent

                if (pastedText.length != pinCodeEditTexts.size) {
                    return@pasteEvent
                }

                // Pasted text should be only numbers
                for (c in pastedText) {
                    if (!c.isDigit()) {
                        return@pasteEvent
                    }
                }

                // Removes the text changed listeners from all EditTexts to paste the text in one go
                pinCodeEditTexts.forEach { it.removeTextChangedListener(textWatcher) }
                for (i in 0 until pastedText.length) {
                    pinCodeEditTexts[i].setText(pastedText[i].toString())
                }
                // While the watcher is detached, the six setText calls neither move focus nor
                // trigger a submit from the last box, so submitCode runs exactly once, below.
                pinCodeEditTexts.forEach { it.addTextChangedListener(textWatcher) }

                submitCode()
            }
        }
        // The row starts with focus in the first box.
        setFocusForEditText(pinCodeEditTexts[0])
    }

    /**
     * Focus goes to the hidden field whether the boxes are being enabled or disabled; clearFields
     * then moves it on to box 0.
     */
    private fun setEditTextsEnabled(enabled: Boolean) {
        for (pinCodeEditText in pinCodeEditTexts) {
            pinCodeEditText.isEnabled = enabled
        }
        setFocusForEditText(hiddenEditText)
    }

    /**
     * The box is made focusable before requestFocus, because Android refuses focus to views that
     * are not focusable.
     */
    private fun setFocusForEditText(currentEditText: EditText?) {
        currentEditText?.isFocusable = true
        currentEditText?.isFocusableInTouchMode = true
        currentEditText?.requestFocus()
    }

    /**
     * @param editText The EditText that will be reset
     */
    fun resetEditText(editText: EditText) {
        // The background is set here explicitly because the TextWatcher restyles only the focused
        // box, and the box being reset may not be the one with focus.
        editText.setText("")
        editText.setBackgroundResource(R.drawable.seven_edit_text_pin_code)
    }

    /**
     * Removes the code from all the edit texts allowing for new input.
     *
     * Also brings up the keyboard and makes first EditText focused
     */
    fun clearFields() {
        if (pinCodeEditTexts.isEmpty()) {
            return
        }
        for (pinCodeEditText in pinCodeEditTexts) {
            resetEditText(pinCodeEditText)
        }
        setEditTextsEnabled(true)
        // Focus first element
        setFocusForEditText(pinCodeEditTexts[0])
        AndroidUtils.showKeyboard(context, this)
    }

    /**
     * Do this when the code is all entered to:
     *  - Disable code edit text so it can't be changed
     *  - Call the onCodeReady listener so the view can verify the code
     */
    fun submitCode() {
        // The boxes are disabled first so further typing cannot change the submitted code.
        setEditTextsEnabled(false)

        val builder = StringBuilder()
        // Concatenates the boxes in order, and empty boxes add nothing; pressing Done with four
        // boxes filled yields a four-character code.
        for (pinCodeEditText in pinCodeEditTexts) {
            builder.append(pinCodeEditText.text)
        }

        listener?.onCodeReady(builder.toString())
    }

    /**
     * @return The EditText that has the focus, if none do, get reference for first EditText
     */
    fun getFocusedEditText(): EditText {
        // If no box has focus, focus is moved to box 0 and box 0 is returned.
        val currentEditText = pinCodeEditTexts.find { input -> input.isFocused }
        return if (currentEditText != null) {
            currentEditText as EditText
        } else {
            val editText = pinCodeEditTexts[0]
            setFocusForEditText(editText)
            editText
        }
    }

    interface Listener {
        /**
         * Called when the PIN Code EditTexts are all filled and should be validated
         */
        fun onCodeReady(code: String?)

        /**
         * Called when one of the PIN Code EditTexts is focused
         */
        fun onFocusChanged()
    }

    /**
     * Intercepts the context-menu Paste action, runs onPasteEvent and reports it as handled, so
     * the platform never inserts pasted text itself. Other menu actions behave as usual, and the
     * default onPasteEvent does nothing.
     */
    class PinCodeEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatEditText(context, attrs) {

        var onPasteEvent: () -> Unit = {}

        override fun onTextContextMenuItem(id: Int): Boolean {
            if (id == android.R.id.paste) {
                onPasteEvent()
                return true
            }
            return super.onTextContextMenuItem(id)
        }

    }
}
