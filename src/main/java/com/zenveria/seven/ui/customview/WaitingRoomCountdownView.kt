/*
 * Inflates a card layout that shows a waiting-room countdown string, rounding the card's corners
 * to 8dp when it is created.
 */
package com.zenveria.seven.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.databinding.FeedItemCardBinding
import com.zenveria.seven.databinding.ViewWaitingRoomCountdownBinding
import com.zenveria.seven.util.CommonUtils

class WaitingRoomCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ViewWaitingRoomCountdownBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The same root is also bound as a feed item card to reach cardContent, whose radius is
        // set in pixels converted from 8dp.
        val itemCardBinding = FeedItemCardBinding.bind(binding.root)
        itemCardBinding.cardContent.radius = CommonUtils.getPxFromDp(context, 8f).toFloat()
    }

    /**
     * Shows the string exactly as given; the caller does the formatting.
     */
    fun updateCountdown(countdown: String) {
        binding.countdownTextView.text = countdown
    }
}
