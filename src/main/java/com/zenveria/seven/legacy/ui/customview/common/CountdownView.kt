/*
 * Shows a remaining duration as separate day, hour, minute and second fields, each with a
 * localized plural unit label. The inflated layout binding is attached to this FrameLayout.
 * Callers push a new total each time it changes.
 */
package com.zenveria.seven.legacy.ui.customview.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenveria.seven.R
import com.zenveria.seven.databinding.CountdownBinding

class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the countdown layout becomes this view's only child.
     */
    private val binding: CountdownBinding = CountdownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Splits the total seconds into units: 90061 gives 1 day, 1 hour, 1 minute and 1 second. Days
     * are not wrapped, so they keep growing past any limit.
     */
    fun setRemainingTime(remainingSeconds: Long) {
        val seconds = remainingSeconds % 60
        val minutes = (remainingSeconds / 60) % 60
        val hours = (remainingSeconds / 3600) % 24
        val days = (remainingSeconds / 3600) / 24;

        binding.apply {
            countdownDays.text = "$days"
            countdownHours.text = "$hours"
            countdownMinutes.text = "$minutes"
            countdownSeconds.text = "$seconds"
            // Each unit label uses its own count to pick the plural form, so 1 and 2 can use
            // different words.
            unitDay.text = resources.getQuantityString(R.plurals.days_pure, days.toInt())
            unitHours.text = resources.getQuantityString(R.plurals.hours_pure, hours.toInt())
            unitMinutes.text = resources.getQuantityString(R.plurals.minutes_pure, minutes.toInt())
            unitSeconds.text = resources.getQuantityString(R.plurals.seconds_pure, seconds.toInt())
        }

    }
}
