package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

/**
 * Single-line title row with no click handling. setupView may be called again to replace the text.
 */
class SettingsSmallTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val title: TextView

    init {
        inflate(context, R.layout.settings_notification_item_title, this)

        title = findViewById(R.id.title_text)
    }

    /**
     * Configures the view with a text title.
     *
     * @param text The text to be set as the title of the view.
     */
    fun setupView(text: String) {
        title.text = text
    }

}
