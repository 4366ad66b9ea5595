/*
 * Shows a plain section title with no click handling, inflated from
 * settings_notification_item_title; setupView only sets the text and can be called again to change
 * it.
 */
package com.zenveria.seven.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class SettingsSmallTitleItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val titleView: TextView

    init {
        inflate(context, R.layout.settings_notification_item_title, this)
        titleView = findViewById(R.id.title_text)
    }

    fun setupView(text: String) {
        titleView.text = text
    }
}
