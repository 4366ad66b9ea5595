/*
 * Shows a settings row with an optional icon, a title and a trailing text value. setupView sets
 * them all and sends row taps to a callback that takes no arguments.
 */
package com.zenveria.seven.legacy.ui.customview.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.zenveria.seven.R
import com.zenveria.seven.util.ext.setGone

class SettingsClickableTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val layoutRoot: View
    private val icon: ImageView
    private val titleText: TextView
    private val endText: TextView

    init {
        inflate(context, R.layout.settings_item_with_end_text, this)
        layoutRoot = findViewById(R.id.layout)
        icon = findViewById(R.id.icon)
        titleText = findViewById(R.id.title_text)
        endText = findViewById(R.id.end_text)
    }

    fun setupView(
        @DrawableRes
        iconResId: Int,
        titleText: String,
        endText: String,
        itemClickListener: ItemClickListener,
    ) {
        // Any earlier handler is replaced, so the last setupView call decides the callback.
        layoutRoot.setOnClickListener { itemClickListener.onSettingsTextItemClick() }

        icon.setImageResource(iconResId)
        // Passes true to setGone only when iconResId is 0.
        icon.setGone(iconResId == 0)
        // The parameters shadow the fields with the same names, so this. is needed to reach the
        // TextViews.
        this.titleText.text = titleText
        this.endText.text = endText
    }

    interface ItemClickListener {
        fun onSettingsTextItemClick()
    }
}
