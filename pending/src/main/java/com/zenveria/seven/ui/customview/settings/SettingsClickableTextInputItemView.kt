/*
 * Shows a text input row whose field and surrounding row act as one button. setupView sets the
 * hint and the current text, then wires both views to play the tap sound and call
 * onTextInputClick.
 */
package com.zenveria.seven.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class SettingsClickableTextInputItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val rootLayout: View
    private val textLayout: TextInputLayout
    private val inputField: TextInputEditText

    init {
        inflate(context, R.layout.settings_item_clickable_text_input, this)
        rootLayout = findViewById(R.id.layout)
        textLayout = findViewById(R.id.text_layout)
        inputField = findViewById(R.id.text_input)
    }

    fun setupView(inputPrompt: String, input: String, onClick: ClickableTextInputListener) {
        textLayout.hint = inputPrompt
        inputField.setText(input)
        // The field gets its own listener because the field handles a tap on it and that tap would
        // not reach rootLayout's listener; both paths run the same two steps.
        inputField.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick.onTextInputClick()
        }
        rootLayout.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick.onTextInputClick()
        }
    }

    interface ClickableTextInputListener {
        fun onTextInputClick()
    }
}
