/*
 * Wraps a Material text field that validates on each change and trims surrounding whitespace when
 * focus leaves. setupView sets the hint and starting text, then attaches a watcher that runs
 * isValidInput on every change. While the input fails the check, the watcher shows errorText, and
 * it always forwards the text to onTextChange. Trimming goes through setText, so it passes through
 * that same watcher and the caller sees the trimmed value.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenveria.seven.R

class MaterialTextInputItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val inputLayout: TextInputLayout
    private val editText: TextInputEditText


    init {
        inflate(context, R.layout.view_material_text_input, this)

        inputLayout = findViewById(R.id.text_input_layout)
        editText = findViewById(R.id.text_input_edit_text)
    }


    fun setText(contentText: String?) {
        // A null argument clears the field instead of being rejected.
        editText.setText(contentText ?: "")
    }

    fun setupView(hintText: String, contentText: String, errorText: String, isValidInput: (String) -> Boolean,
                  onTextChange: (String) -> Unit) {

        inputLayout.hint = hintText
        // Set before the watcher is attached, so the initial contentText is neither validated nor
        // reported through onTextChange.
        editText.setText(contentText)
        editText
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val input = s.toString()
                        val isValidInput = isValidInput(input)
                        // A null error clears the message, so it follows each change. For example,
                        // input that fails and then passes loses its message on the next
                        // keystroke.
                        inputLayout.error = if (isValidInput) null else errorText
                        onTextChange(s.toString())
                    }
                })

        editText.onFocusChangeListener = OnFocusChangeListener { view, hasFocus -> this.trimTextOnFocusLost(view, hasFocus) }
    }

    private fun trimTextOnFocusLost(view: View, hasFocus: Boolean) {
        // Runs on every focus loss, even when nothing needs trimming, so the watcher and
        // onTextChange fire then too.
        if (!hasFocus) editText.setText(editText.text?.trim())
    }
}
