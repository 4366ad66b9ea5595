/*
 * Collects a six-character code from six single-character PinCodeEditText fields that are inflated
 * from a layout. Typing in a field moves focus to the next one, and typing in the last field or
 * pressing IME Done on it submits. Submitting disables the fields, moves focus to a hidden
 * EditText and passes the joined text to Listener.onCodeReady. Pressing Delete clears the previous
 * field and moves focus back to it. Pasting spreads the clipboard text across the fields, and
 * clearFields resets the view for another try.
 */
package com.zenveria.seven.legacy.ui.customview

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.zenveria.seven.R
import com.zenveria.seven.util.AndroidUtils

/**
 * When clipboardManager is null, a paste is still consumed but fills nothing.
 */
class PinCodeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        private val clipboardManager: ClipboardManager? = null) : LinearLayout(context, attrs) {

    interface Listener {
        fun onCodeReady(code: String)

        fun onFocusChanged()
    }

    /**
     * The field order, from 1 to 6, controls how focus moves and the order in which characters are
     * joined on submit.
     */
    private val editTexts = ArrayList<View>()
    /**
     * Focus moves here whenever the fields are disabled, so that no pin field keeps focus.
     */
    private val hiddenEditText: EditText

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Empty text, such as after clearing a field, does not move focus forward.
            if (editable.toString().isEmpty()) return
            editTexts.indices.forEach {
                if ((editTexts[it] as PinCodeEditText).isFocused) {
                    if (it == editTexts.size - 1) {
                        submitCode()
                    } else {
                        setFocusForEditText(editTexts[it + 1] as PinCodeEditText)
                    }
                    return
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // The focused field's background shows whether it holds non-blank text. Reading
        // focusedEditText focuses the first field if no field has focus.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val editText = focusedEditText
            if (editText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                editText.setBackgroundResource(R.drawable.seven_edit_text_pin_code_filled_in)
            } else {
                editText.setBackgroundResource(R.drawable.seven_edit_text_pin_code)
            }
        }
    }

    private val keyListener = View.OnKeyListener { view, keyCode, keyEvent ->
        if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // The first field has no field before it, so returning false lets the normal deletion
            // happen.
            if ((view as EditText).id == R.id.edit_text_1) return@OnKeyListener false

            val previousView = when (view.id) {
                R.id.edit_text_2 -> editTexts[0] as PinCodeEditText
                R.id.edit_text_3 -> editTexts[1] as PinCodeEditText
                R.id.edit_text_4 -> editTexts[2] as PinCodeEditText
                R.id.edit_text_5 -> editTexts[3] as PinCodeEditText
                R.id.edit_text_6 -> editTexts[4] as PinCodeEditText
                else -> null
            }
            // For example, pressing Delete in field 3 clears field 2 and focuses it. Returning
            // true consumes the key, so field 3's own text stays as it was.
            if (previousView != null) {
                previousView.setText("")
                previousView.setBackgroundResource(R.drawable.seven_edit_text_pin_code)
                setFocusForEditText(previousView)
            }
            return@OnKeyListener true
        }
        false
    }

    var listener: PinCodeView.Listener? = null

    val focusedEditText: EditText
        get() {
            // This getter has a side effect: if no field has focus, it focuses the first field and
            // returns it.
            var res = editTexts.find { (it as PinCodeEditText).isFocused }

            if (res == null) {
                res = editTexts[0] as PinCodeEditText
                setFocusForEditText(res)
            }
            return res as PinCodeEditText
        }

    class PinCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
        : AppCompatEditText(context, attrs) {

        var onPasteEvent: () -> Unit = {}

        /**
         * A paste from the context menu runs onPasteEvent instead of the default paste and is
         * reported as handled.
         */
        override fun onTextContextMenuItem(id: Int): Boolean {
            return if (id == android.R.id.paste) {
                onPasteEvent()
                true
            } else
                super.onTextContextMenuItem(id)
        }
    }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.pin_code_view, this, true)
        orientation = LinearLayout.HORIZONTAL

        val pinCode6 = rootView.findViewById<PinCodeEditText>(R.id.edit_text_6)

        // Pressing IME Done on the sixth field submits whatever the fields hold, even if some are
        // empty.
        pinCode6.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, action: Int, keyEvent: KeyEvent?): Boolean {
                return if (action == EditorInfo.IME_ACTION_DONE) {
                    this@PinCodeView.submitCode()
                    true
                } else false
            }
        })

        hiddenEditText = (rootView.findViewById<EditText>(R.id.edit_text_hidden) as EditText)

        editTexts.add(rootView.findViewById(R.id.edit_text_1))
        editTexts.add(rootView.findViewById(R.id.edit_text_2))
        editTexts.add(rootView.findViewById(R.id.edit_text_3))
        editTexts.add(rootView.findViewById(R.id.edit_text_4))
        editTexts.add(rootView.findViewById(R.id.edit_text_5))
        editTexts.add(rootView.findViewById(R.id.edit_text_6))

        editTexts.forEach {
            (it as PinCodeEditText).apply {
                addTextChangedListener(textWatcher)
                setOnKeyListener(this@PinCodeView.keyListener)
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        listener?.onFocusChanged()
                    }
                }
                // fill the fields with the pasted code, one character per field
                onPasteEvent = {
                    val code = clipboardManager?.primaryClip?.getItemAt(0)?.text
                    if (code != null) {
                        // The character at each index goes to the field at that index, so for
                        // "1234567" the 7 is dropped. Each setText runs the watcher, and filling
                        // field 6 while it has focus submits the code.
                        editTexts.forEachIndexed { index, editText ->
                            code.getOrNull(index)?.let { char ->
                                setFocusForEditText(editText as PinCodeEditText)
                                (editText as PinCodeEditText).setText(char.toString())
                            }
                        }
                    }
                }
            }
        }

        setFocusForEditText(editTexts[0] as EditText)
    }

    fun setEditTextsEnabled(enabled: Boolean) {
        editTexts.forEach { (it as PinCodeEditText).isEnabled = enabled }
        // Focus moves to the hidden field after every enable or disable, including inside
        // clearFields.
        setFocusForEditText(hiddenEditText)
    }

    private fun setFocusForEditText(editText: EditText?) {
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
    }

    fun submitCode() {
        // Empty fields add nothing to the joined text, so the code passed on can be shorter than
        // six characters.
        setEditTextsEnabled(false)
        val builder = StringBuilder()

        editTexts.forEach {
            builder.append((it as PinCodeEditText).text)
        }
        listener?.onCodeReady(builder.toString())
    }

    fun clearFields() {
        if (editTexts.isEmpty()) return

        editTexts.forEach {
            (it as PinCodeEditText).apply {
                setText("")
                setBackgroundResource(R.drawable.seven_edit_text_pin_code)
            }
        }
        // The fields are enabled again before focusing the first one and showing the keyboard.
        setEditTextsEnabled(true)
        setFocusForEditText(editTexts[0] as EditText)
        AndroidUtils.showKeyboard(context, this)
    }
}
