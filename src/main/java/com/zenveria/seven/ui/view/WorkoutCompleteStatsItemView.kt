/*
 * Inflates a stats layout and fills its two text views with a day-streak string and a total-hours
 * text, both formatted by the caller.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R

class WorkoutCompleteStatsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Must run before the field lookups below, which are set in declaration order.
     */
    init {
        inflate(context, R.layout.view_workout_complete_stats, this)
    }

    private val streakTextView = findViewById<TextView>(R.id.streakTextView)
    private val timeTextView = findViewById<TextView>(R.id.timeTextView)

    fun setupView(
        daysStreakString: String,
        totalHoursString: CharSequence
    ) {
        streakTextView.text = daysStreakString
        timeTextView.text = totalHoursString
    }
}
