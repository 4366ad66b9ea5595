/*
 * Shows a settings row with a hinted text field that holds a given value and reports taps on it
 * instead of editing it. After construction, setupView fills the hint, the text and the click
 * handling in one call.
 */
package com.zenveria.seven.legacy.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenveria.seven.R

class SettingsClickableTextInputItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val layoutRoot: View
    private val textLayout: TextInputLayout
    private val textInput: TextInputEditText

    init {
        inflate(context, R.layout.settings_item_clickable_text_input, this)
        layoutRoot = findViewById(R.id.layout)
        textLayout = findViewById(R.id.text_layout)
        textInput = findViewById(R.id.text_input)
    }

    fun setupView(inputPrompt: String, input: String, onClick: ClickableTextInputListener) {
        textLayout.hint = inputPrompt
        with(textInput) {
            setText(input)
            setOnClickListener { onClick.onTextInputClick() }
        }
        // Both the field and the row forward to the same onTextInputClick, so a tap on either
        // gives one callback with no argument. Calling setupView again swaps both handlers.
        layoutRoot.setOnClickListener { onClick.onTextInputClick() }
    }

    interface ClickableTextInputListener {
        fun onTextInputClick()
    }
}
