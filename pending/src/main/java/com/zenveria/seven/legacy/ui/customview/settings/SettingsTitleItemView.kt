/*
 * Shows a section title and can shift the left padding of its root. setupView sets the text and,
 * unless startPadding is null, the padding.
 */
package com.zenveria.seven.legacy.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R

class SettingsTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val titleText: TextView
    private val titleRoot: ConstraintLayout

    init {
        inflate(context, R.layout.settings_item_title, this)
        titleText = findViewById(R.id.title_text)
        titleRoot = findViewById(R.id.settings_title_root)
    }

    fun setupView(text: String, startPadding: Int? = 0) {
        titleText.text = text
        // Only the left padding changes, and top, right and bottom keep their current values. The
        // default of 0 clears any left padding set by the layout, and only null keeps it.
        startPadding?.let {
            titleRoot.setPadding(it, titleRoot.paddingTop, titleRoot.paddingRight, titleRoot.paddingBottom)
        }
    }
}
