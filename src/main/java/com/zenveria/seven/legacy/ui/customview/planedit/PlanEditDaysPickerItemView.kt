/*
 * Lets the user switch plan days on or off as seven tappable day cells shown in the locale's
 * weekday order. setupView copies the incoming map, which is keyed by calendar day number, into
 * daysState. It labels and selects each cell and wires clicks so that each toggle updates that
 * state and reports the whole map to the callback.
 */
package com.zenveria.seven.legacy.ui.customview.planedit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.zenveria.seven.R
import com.zenveria.seven.legacy.model.plans.orderedUsingLocale
import com.zenveria.seven.legacy.model.plans.toDayStatusList

class PlanEditDaysPickerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val dayViews: List<FrameLayout>

    /**
     * Keyed by calendar day number, not by cell position. It is set only in setupView, and the
     * click handlers that write to it are also created there.
     */
    private lateinit var daysState: MutableMap<Int, Boolean>

    init {
        inflate(context, R.layout.view_plan_days_picker, this)
        val day1 = findViewById<FrameLayout>(R.id.day1)
        val day2 = findViewById<FrameLayout>(R.id.day2)
        val day3 = findViewById<FrameLayout>(R.id.day3)
        val day4 = findViewById<FrameLayout>(R.id.day4)
        val day5 = findViewById<FrameLayout>(R.id.day5)
        val day6 = findViewById<FrameLayout>(R.id.day6)
        val day7 = findViewById<FrameLayout>(R.id.day7)
        dayViews = listOf(day1, day2, day3, day4, day5, day6, day7)
    }

    fun setupView(enabledDaysPlanMap: Map<Int, Boolean>, onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit) {
        // Any other size throws IllegalArgumentException before any cell changes.
        require(enabledDaysPlanMap.size == 7) { "Enabled days map must be of size 7, representing a full week" }
        daysState = enabledDaysPlanMap.toMutableMap()

        // The cells are paired with days in locale order, so on a week that starts on Monday the
        // first cell is Monday. Clicks write back under the day's calendar key, not the cell
        // index.
        val weekDayList = daysState.toDayStatusList().orderedUsingLocale()
        for ((view, weekDay) in dayViews.zip(weekDayList)) {
            val dayText = view.findViewById<TextView>(R.id.day_text)
            val isEnabled = weekDay.isEnabled
            view.isSelected = isEnabled
            dayText.isSelected = isEnabled
            dayText.text = weekDay.weekDay.getFirstLetter()

            // The callback gets daysState itself, a mutable map that later clicks keep changing,
            // not a snapshot.
            view.setOnClickListener { clickedView ->
                val newStatus = !clickedView.isSelected
                clickedView.isSelected = newStatus
                clickedView.findViewById<TextView>(R.id.day_text).isSelected = newStatus
                daysState[weekDay.weekDay.toCalendarInt()] = newStatus
                onEnabledDaysChanged(daysState)
            }
        }
    }
}
