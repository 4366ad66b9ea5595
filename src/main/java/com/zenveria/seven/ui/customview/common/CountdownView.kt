/*
 * A FrameLayout that inflates a countdown layout and shows a total number of seconds as days,
 * hours, minutes and seconds, each with a plural unit label. It runs no timer, so callers must
 * call setRemainingTime again for each new value.
 */
package com.zenveria.seven.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zenveria.seven.R
import com.zenveria.seven.databinding.CountdownBinding

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val binding = CountdownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Splits the total with division and remainder, so 90061 gives 1 day, 1 hour, 1 minute and 1
     * second. Days are not wrapped, and a negative input gives negative parts because Kotlin's rem
     * keeps the sign of the dividend.
     */
    fun setRemainingTime(remainingTimeSeconds: Long) {
        val seconds = remainingTimeSeconds.rem(60)
        val minutes = (remainingTimeSeconds / 60).rem(60)
        val hours = (remainingTimeSeconds / (60 * 60)).rem(24)
        val days = remainingTimeSeconds / (60 * 60 * 24)

        binding.countdownDays.text = days.toString()
        binding.countdownHours.text = hours.toString()
        binding.countdownMinutes.text = minutes.toString()
        binding.countdownSeconds.text = seconds.toString()

        // Update unit labels with proper pluralization
        binding.unitDay.text = resources.getQuantityString(R.plurals.days_pure, days.toInt())
        binding.unitHours.text = resources.getQuantityString(R.plurals.hours_pure, hours.toInt())
        binding.unitMinutes.text = resources.getQuantityString(R.plurals.minutes_pure, minutes.toInt())
        binding.unitSeconds.text = resources.getQuantityString(R.plurals.seconds_pure, seconds.toInt())
    }
}
