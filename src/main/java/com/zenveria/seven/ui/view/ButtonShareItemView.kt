/*
 * Wraps a single share icon inflated from a layout, whose click plays the tap sound and then runs
 * the caller's callback.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

class ButtonShareItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val shareButton: ImageView

    init {
        View.inflate(context, R.layout.view_share_item, this)
        shareButton = findViewById(R.id.share_button)
    }

    fun setupView(onClick: () -> Unit) {
        // Replaces any earlier listener, so calling setupView again keeps only the latest
        // callback.
        shareButton.setOnClickListener {
            SoundManager.getInstance().playTapSound()
            onClick()
        }
    }
}
