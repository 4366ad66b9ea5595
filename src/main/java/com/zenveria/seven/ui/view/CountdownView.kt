/*
 * Shows a duration given in seconds as days, hours, minutes and seconds, each with a pluralized
 * unit label. The binding is inflated and attached at construction, and setRemainingTime splits
 * the value and rewrites all eight text views.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.CountdownBinding

class CountdownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    val binding: CountdownBinding = CountdownBinding.inflate(
            LayoutInflater.from(context), this, true
    )

    fun setRemainingTime(remainingSeconds: Long) {
        val sixtySeconds = 60L
        val twentyFourHours = 24L

        // Each unit is the remainder after dividing out the smaller units, so 90061 gives 1
        // second, 1501 minutes mod 60 = 1, 25 hours mod 24 = 1, and 1 day.
        val seconds: Long = remainingSeconds % sixtySeconds
        val minutes: Long = (remainingSeconds / sixtySeconds) % sixtySeconds
        val hours: Long =  (remainingSeconds / sixtySeconds / sixtySeconds) % twentyFourHours
        // Days take no modulo, so large inputs simply grow the day count.
        val days: Long = (remainingSeconds / sixtySeconds / sixtySeconds) / twentyFourHours

        /**
         * Format time elements and change chrono view
         */
        binding.countdownDays.text = "" + days
        // Numbers are written without zero padding, so 5 minutes shows as "5".
        binding.countdownHours.text = "" + hours
        binding.countdownMinutes.text = "" + minutes
        binding.countdownSeconds.text = "" + seconds
        /**
         * Update labels
         */
        binding.unitDay.text = resources.getQuantityString(R.plurals.days_pure, days.toInt())
        binding.unitHours.text = resources.getQuantityString(R.plurals.hours_pure, hours.toInt())
        binding.unitMinutes.text = resources.getQuantityString(R.plurals.minutes_pure, minutes.toInt())
        binding.unitSeconds.text = resources.getQuantityString(R.plurals.seconds_pure, seconds.toInt())
    }

}
