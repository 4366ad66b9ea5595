/*
 * Username text field that reports every edit to a callback and trims surrounding whitespace when
 * the field loses focus. setupView sets the hint, the initial text and the listeners. setText and
 * setError can be called later to change the content or show a message under the field.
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
import com.zenveria.seven.SoundManager

class UsernameTextInputItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    // The layout must be inflated before the views below are looked up
    init {
        View.inflate(context, R.layout.view_material_text_input, this)
    }

    private val inputLayout: TextInputLayout = findViewById(R.id.text_input_layout)
    private val editText: TextInputEditText = findViewById(R.id.text_input_edit_text)

    fun setupView(contentText: String, onTextChange: (String) -> Unit) {
        inputLayout.hint = context.getString(R.string.username)
        // The initial text is set before the watcher is added, so it does not reach onTextChange.
        editText.setText(contentText)
        editText.setOnClickListener {
            // The tap sound plays only when the field is not focused at the time of the click.
            if (!editText.hasFocus()) {
                SoundManager.getInstance().playTapSound()
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                onTextChange.invoke(s.toString())
            }
        })

        editText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                //trim whitespace when focus is lost
                editText.setText(editText.text?.trim())
            }
        }
    }

    fun setText(contentText: String?) {
        // Null clears the field by setting an empty string.
        editText.setText(contentText ?: "")
    }

    fun setError(errorText: String?) {
        inputLayout.error = errorText
    }
}
