/*
 * Inflates view_share_item into this FrameLayout and exposes its share_button image, whose taps
 * setupView forwards to a callback supplied by the caller.
 */
package com.zenveria.seven.legacy.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.seven.R

class ButtonShareItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val shareButton: ImageView
    init {
        inflate(context, R.layout.view_share_item, this)
        shareButton = findViewById(R.id.share_button)
    }

    /**
     * setOnClickListener replaces any earlier listener, so only the most recent callback runs.
     */
    fun setupView(onClick: () -> Unit)
    {
        shareButton.setOnClickListener { onClick() }
    }

}
