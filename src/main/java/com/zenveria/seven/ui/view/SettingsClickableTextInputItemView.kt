/*
 * Shows a text field with a hint and a value, and turns taps on either the field or the
 * surrounding row into one callback with a tap sound. The field serves as a display and tap
 * target. The listener decides what to do next.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SettingsClickableTextInputItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val layout: View
    private val textLayout: TextInputLayout
    private val textInput: TextInputEditText


    init {
        inflate(context, R.layout.settings_item_clickable_text_input, this)
        layout = findViewById(R.id.layout)
        textLayout = findViewById(R.id.text_layout)
        textInput = findViewById(R.id.text_input)
    }

    /**
     * Sets the hint and the current text, then attaches the same click action to both the field
     * and the row.
     */
    fun setupView(
        inputPrompt: String,
        input: String,
        onClick: ClickableTextInputListener
    ) {
        textLayout.hint = inputPrompt
        textInput.setText(input)
        // The field gets its own handler as well as the row, so a tap on the field also plays the
        // sound and calls the listener.
        textInput.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick.onTextInputClick()
        }
        layout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick.onTextInputClick()
        }
    }

    interface ClickableTextInputListener {
        fun onTextInputClick()
    }

}
