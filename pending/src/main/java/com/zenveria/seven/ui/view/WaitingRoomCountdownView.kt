/*
 * Inflates a card layout that shows a countdown string, with the card's corners rounded to 8dp
 * converted to pixels.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zenveria.seven.R
import com.zenveria.seven.util.CommonUtils

class WaitingRoomCountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_waiting_room_countdown, this)
        val cardView = findViewById<MaterialCardView>(R.id.cardContent)
        cardView.radius = CommonUtils.getPxFromDp(context, 8f)
    }

    fun updateCountdown(countdown: String) {
        // The text view is looked up on each call, and the string is shown exactly as passed.
        findViewById<TextView>(R.id.countdownTextView).text = countdown
    }
}
