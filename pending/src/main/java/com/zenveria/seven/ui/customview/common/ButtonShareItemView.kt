package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager

/**
 * Class representing share button
 */
class ButtonShareItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val counterButton: ImageView

    init {
        inflate(context, R.layout.view_share_item, this)
        // The views exist only after inflate has added the layout to this view, so the lookup has
        // to come after it.
        counterButton = findViewById(R.id.share_button)
    }

    /**
     * sets up share item view
     *
     * @param onClick callback fired when share is clicked
     */
    fun setupView(onClick: () -> Unit) {
        counterButton.setOnClickListener {
            // The tap sound plays on every click, before the caller's callback runs.
            SoundManager.getInstance().playTapSound()
            onClick()
        }
    }
}
