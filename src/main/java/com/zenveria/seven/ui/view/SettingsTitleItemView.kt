package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R

class SettingsTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    private val title: TextView
    private val rootLayout: ConstraintLayout

    init {
        inflate(context, R.layout.settings_item_title, this)

        title = findViewById(R.id.title_text)
        rootLayout = findViewById(R.id.settings_title_root)
    }

    /**
     * Configures the view with the provided text and optional start padding.
     *
     * @param text The text to be set as the title.
     * @param startPadding Optional padding value to be applied at the left of the root layout.
     */
    fun setupView(text: String, startPadding: Int? = 0) {
        title.text = text
        // Null keeps the current start padding, and the default 0 removes it. Only the left
        // padding changes, in pixels, while right, top and bottom keep their values.
        startPadding?.let {
            rootLayout.setPadding(it, rootLayout.paddingTop, rootLayout.paddingRight, rootLayout.paddingBottom)
        }
    }

}
