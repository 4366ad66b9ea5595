/*
 * Wraps a Material text field in a reusable view: the layout is inflated into this frame in init,
 * and setupView then sets the hint and starting text and attaches listeners that show or clear the
 * error message and report each change. Losing focus trims the text, which runs the same
 * validation and callback again.
 */
package com.zenveria.seven.ui.customview.common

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
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inputLayout: TextInputLayout
    private val editText: TextInputEditText

    init {
        inflate(context, R.layout.view_material_text_input, this)
        inputLayout = findViewById(R.id.text_input_layout)
        editText = findViewById(R.id.text_input_edit_text)
    }

    fun setText(contentText: String?) {
        editText.setText(contentText ?: "")
    }

    fun setupView(
        hintText: String,
        contentText: String,
        errorText: String,
        isValidInput: (String) -> Boolean,
        onTextChange: (String) -> Unit
    ) {
        inputLayout.hint = hintText
        // The starting text is set before the watcher is attached, so it is neither validated nor
        // reported; only later edits reach isValidInput and onTextChange.
        editText.setText(contentText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputLayout.error = if (isValidInput(s.toString())) {
                    null
                } else errorText
                onTextChange(s.toString())
            }

            override fun afterTextChanged(s: Editable?) { }

        })
        // Writing the trimmed text back fires onTextChanged, so validation reruns and onTextChange
        // receives the trimmed value; for example, "  ab " becomes "ab".
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) editText.setText(editText.text?.trim())
        }
    }
}
