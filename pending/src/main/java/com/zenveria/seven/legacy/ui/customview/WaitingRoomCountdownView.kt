/*
 * Shows a countdown string in a layout that the constructor inflates into this frame, where it
 * also rounds the card corners once; callers then push each new text through updateCountdown,
 * which shows it exactly as given.
 */
package com.zenveria.seven.legacy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.FeedItemCardBinding
import com.zenveria.seven.databinding.ViewWaitingRoomCountdownBinding
import com.zenveria.seven.util.CommonUtils

class WaitingRoomCountdownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val countdownBinding = ViewWaitingRoomCountdownBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Binds the card binding to the inflated root to reach cardContent and sets its corner
        // radius from 8f through CommonUtils.getPxFromDp.
        FeedItemCardBinding.bind(countdownBinding.root).apply {
            cardContent.radius = CommonUtils.getPxFromDp(context, 8f)
        }
    }

    fun updateCountdown(countdown: String) {
        countdownBinding.countdownTextView.text = countdown

    }
}
