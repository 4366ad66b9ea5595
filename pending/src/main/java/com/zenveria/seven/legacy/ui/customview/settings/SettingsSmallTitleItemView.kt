/*
 * Shows one line of title text, inflated from a notification title layout. setupView only replaces
 * that text and adds no click handling.
 */
package com.zenveria.seven.legacy.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class SettingsSmallTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val titleText: TextView

    init {
        inflate(context, R.layout.settings_notification_item_title, this)
        titleText = findViewById(R.id.title_text)
    }

    fun setupView(text: String) {
        titleText.text = text
    }
}
