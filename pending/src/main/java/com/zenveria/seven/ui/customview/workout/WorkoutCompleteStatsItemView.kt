/*
 * Inflates a two-field stats view, and setupView fills the streak and time texts; the time takes a
 * CharSequence, so styled text keeps its spans.
 */
package com.zenveria.seven.ui.customview.workout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class WorkoutCompleteStatsItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
): FrameLayout(context, attributeSet) {

    /**
     * Must come before the field initializers below, which look up views inside the inflated
     * layout.
     */
    init {
        inflate(context, R.layout.view_workout_complete_stats, this)
    }

    private val streakTextView: TextView = findViewById(R.id.streakTextView)
    private val timeTextView: TextView = findViewById(R.id.timeTextView)

    fun setupView(daysStreakString: String, totalHoursString: CharSequence) {
        streakTextView.text = daysStreakString
        timeTextView.text = totalHoursString
    }
}
