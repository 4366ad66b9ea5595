/*
 * A frame view that inflates a settings title layout into itself when constructed and holds on to
 * its text view and root layout. Callers then use setupView to set the title and, optionally, the
 * root's left padding.
 */
package com.zenveria.seven.ui.customview.settings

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
    private val rootLayout: ConstraintLayout

    init {
        inflate(context, R.layout.settings_item_title, this)
        titleText = findViewById(R.id.title_text)
        rootLayout = findViewById(R.id.settings_title_root)
    }

    /**
     * A null startPadding leaves the padding as it is. The default of 0 clears the left padding,
     * and the top, right and bottom padding keep their current values.
     */
    fun setupView(text: String, startPadding: Int? = 0) {
        titleText.text = text
        startPadding?.let {
            rootLayout.setPadding(
                it,
                rootLayout.paddingTop,
                rootLayout.paddingRight,
                rootLayout.paddingBottom
            )
        }
    }
}
