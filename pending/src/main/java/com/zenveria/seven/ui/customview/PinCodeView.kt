/*
 * Builds a six-field PIN entry from an inflated layout and reports the joined digits to a Listener
 * once the code is complete. A shared TextWatcher moves focus forward after each character and
 * restyles the focused field. A shared key listener makes Delete clear and focus the previous
 * field. A paste hook fills all fields at once from a six-digit clipboard text. Reporting the code
 * disables the fields and parks focus on a hidden EditText until clearFields re-enables them.
 */
package com.zenveria.seven.ui.customview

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
import androidx.appcompat.widget.AppCompatEditText
import com.zenveria.seven.R
import com.zenveria.seven.util.AndroidUtils

class PinCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, private val clipboardManager: ClipboardManager? = null
): LinearLayout(context, attrs) {

    /**
     * onCodeReady gets the concatenation of all field texts; onFocusChanged fires whenever any PIN
     * field gains focus.
     */
    interface Listener {
        fun onCodeReady(code: String?)
        fun onFocusChanged()
    }

    /**
     * Takes focus while the PIN fields are disabled, so no visible field keeps it.
     */
    private lateinit var hiddenEditText: EditText

    /**
     * List position is the field's place in the code (edit_text_1 at 0 to edit_text_6 at 5); both
     * focus movement and the Delete mapping rely on this order.
     */
    private val pinCodeEditTexts: ArrayList<PinCodeEditText> = ArrayList()

    var listener: Listener? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Clearing a field to empty must not move focus, so only inserted text advances it.
            if (s.toString().isEmpty()) return

            for ((index, pinCodeEditText) in pinCodeEditTexts.withIndex()) {
                if (pinCodeEditText.isFocused) {
                    // Typing in field at index 2 focuses index 3; typing in the last field (index
                    // 5) completes the code instead.
                    if (index < pinCodeEditTexts.size - 1) {
                        setFocusForEditText(pinCodeEditTexts[index + 1])
                    } else {
                        emitEnteredCode() // Input completed
                    }

                    break
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Falls back to the first field if none is focused, so there is always a field to
            // style.
            val focusedEditText: EditText = getFocusedEditText()
            val editTextString: String = focusedEditText.getText().toString()

            // Hand-rolled trim: skips leading characters <= ' ' from the start, then trailing ones
            // from the end; for " 5 " start ends at 1 and end at 1, leaving "5".
            var start = 0
            var end = editTextString.length - 1
            var trimmingStartWhitespaces = false

            while (start <= end) {
                val startOrEnd = if (!trimmingStartWhitespaces) start else end
                val atSpace = editTextString[startOrEnd] <= ' '

                if (!trimmingStartWhitespaces) {
                    if (!atSpace) {
                        trimmingStartWhitespaces = true
                    } else {
                        start++
                    }
                } else {
                    if (!atSpace) {
                        break
                    } else {
                        end--
                    }
                }
            }

            // A non-blank field gets the filled background; an empty or all-space field reverts to
            // the default one.
            if (editTextString.subSequence(start, end + 1).toString().isNotEmpty()) {
                focusedEditText.setBackgroundResource(R.drawable.seven_edit_text_pin_code_filled_in)
            } else {
                focusedEditText.setBackgroundResource(R.drawable.seven_edit_text_pin_code)
            }
        }
    }

    private val keyListener: OnKeyListener = OnKeyListener { view, keyCode, event ->
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            val pinCodeEditText: EditText = view as EditText

            // On the first field Delete falls through (returns false), so the default deletion in
            // that field happens.
            if (pinCodeEditText.id != R.id.edit_text_1) {
                // Maps a field id to the index of the field before it; for example edit_text_3
                // gives 1, which is edit_text_2.
                var previousIndex: Int = when (pinCodeEditText.id) {
                    R.id.edit_text_2 -> 0
                    R.id.edit_text_3 -> 1
                    R.id.edit_text_4 -> 2
                    R.id.edit_text_5 -> 3
                    R.id.edit_text_6 -> 4
                    else -> -1
                }

                if (previousIndex >= 0) {
                    val previousEditText: PinCodeEditText = pinCodeEditTexts[previousIndex]
                    clearEditText(previousEditText)
                    setFocusForEditText(previousEditText)
                }

                // Delete is consumed for every field except the first, so the pressed field's own
                // text is not changed by the key.
                return@OnKeyListener true
            }
        }

        false
    }

    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.pin_code_view, this, true)
        orientation = HORIZONTAL

        val pinCodeEditText6: PinCodeEditText = rootView.findViewById(R.id.edit_text_6)
        // IME Done on the last field reports whatever has been entered, even if earlier fields are
        // empty.
        pinCodeEditText6.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                emitEnteredCode()
                true
            }
            else {
                false
            }
        }

        hiddenEditText = rootView.findViewById(R.id.edit_text_hidden)
        pinCodeEditTexts.add(rootView.findViewById(R.id.edit_text_1))
        pinCodeEditTexts.add(rootView.findViewById(R.id.edit_text_2))
        pinCodeEditTexts.add(rootView.findViewById(R.id.edit_text_3))
        pinCodeEditTexts.add(rootView.findViewById(R.id.edit_text_4))
        pinCodeEditTexts.add(rootView.findViewById(R.id.edit_text_5))
        pinCodeEditTexts.add(rootView.findViewById(R.id.edit_text_6))

        for (pinCodeEditText in pinCodeEditTexts) {
            pinCodeEditText.addTextChangedListener(textWatcher)
            pinCodeEditText.setOnKeyListener(keyListener)
            pinCodeEditText.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    listener?.onFocusChanged()
                }
            }
            // With no ClipboardManager passed in, paste does nothing, because PinCodeEditText
            // still consumes the paste action.
            pinCodeEditText.onPasteEvent = {
                val clipboard: ClipboardManager? = clipboardManager

                if (clipboard != null) {
                    val clip = clipboard.primaryClip
                    val item = clip?.getItemAt(0)

                    // Only a clip whose text length equals the field count (6) and that is all
                    // digits is accepted; "12345" or "12a456" is ignored.
                    if (item?.text?.length == pinCodeEditTexts.size) {
                        var isEligibleForPasting = true

                        for (char in item.text) {
                            if (!char.isDigit()) {
                                isEligibleForPasting = false
                                break
                            }
                        }

                        if (isEligibleForPasting) {
                            // The watcher is detached while filling so each setText does not
                            // advance focus or report the code early; it is reattached before the
                            // single report.
                            for (pinCodeEditText in pinCodeEditTexts) {
                                pinCodeEditText.removeTextChangedListener(textWatcher)
                            }

                            for ((index, pinText) in item.text.withIndex()) {
                                val pinCodeEditText: PinCodeEditText = pinCodeEditTexts[index]
                                pinCodeEditText.setText(pinText.toString())
                            }

                            for (pinCodeEditText in pinCodeEditTexts) {
                                pinCodeEditText.addTextChangedListener(textWatcher)
                            }

                            emitEnteredCode()
                        }
                    }
                }
            }
        }

        // Initial focus goes to the first field.
        setFocusForEditText(pinCodeEditTexts[0])
    }

    private fun setEditTextsEnabled(enabled: Boolean) {
        for (pinCodeEditText in pinCodeEditTexts) {
            pinCodeEditText.isEnabled = enabled
        }

        // Whether enabling or disabling, focus ends on the hidden field, so callers that want a
        // visible field focused must request it afterwards.
        setFocusForEditText(hiddenEditText)
    }

    /**
     * A null argument is a no-op through the safe calls.
     */
    private fun setFocusForEditText(editText: EditText?) {
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
    }

    fun clearFields() {
        if (pinCodeEditTexts.isEmpty()) {
            return
        }

        for (pinCodeEditText in pinCodeEditTexts) {
            clearEditText(pinCodeEditText)
        }

        // Must come before focusing the first field, because enabling moves focus to the hidden
        // field.
        setEditTextsEnabled(true)
        setFocusForEditText(pinCodeEditTexts[0])

        AndroidUtils.showKeyboard(context, this)
    }

    private fun clearEditText(editText: EditText) {
        editText.setText("")
        editText.setBackgroundResource(R.drawable.seven_edit_text_pin_code)
    }

    private fun emitEnteredCode() {
        // Disabling first stops further input while the listener handles the code.
        setEditTextsEnabled(false)

        val sb = StringBuilder()
        for (pinCodeEditText in pinCodeEditTexts) {
            sb.append(pinCodeEditText.getText())
        }

        listener?.onCodeReady(sb.toString())
    }

    fun getFocusedEditText(): EditText {
        val focusedEditText = pinCodeEditTexts.firstOrNull { it.isFocused }
        if (focusedEditText != null) {
            return focusedEditText
        }

        val emptyEditText = pinCodeEditTexts[0]
        setFocusForEditText(emptyEditText)

        return emptyEditText
    }

    /**
     * EditText whose context-menu paste is routed to onPasteEvent instead of inserting the
     * clipboard text itself.
     */
    class PinCodeEditText : AppCompatEditText {

        constructor(context: Context) : super(context)
        constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

        var onPasteEvent: () -> Unit = {}

        override fun onTextContextMenuItem(id: Int): Boolean {
            if (id == android.R.id.paste) {
                onPasteEvent()
                return true // We will handle the paste event ourselves.
            }

            return super.onTextContextMenuItem(id)
        }
    }
}
