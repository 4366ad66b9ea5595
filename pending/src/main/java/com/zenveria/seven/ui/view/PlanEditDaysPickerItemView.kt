/*
 * Shows a row of seven tappable weekday cells that display and edit which days a plan is enabled
 * on. setupView must run first: it checks for exactly seven entries, copies the map keyed by
 * calendar day number, orders the days by locale, and sets each cell's selection, letter and click
 * handler. A tap toggles the cell, writes the new value into the copied map and passes that map to
 * the callback. Deselecting the last selected day is refused and shows an error toast instead.
 */
package com.zenveria.seven.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.plans.DayStatus
import com.zenveria.seven.model.plans.orderedUsingLocale
import com.zenveria.seven.model.plans.toDayStatusList

class PlanEditDaysPickerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val dayViews: List<FrameLayout>

    /**
     * Assigned in setupView; the click handlers that write to it exist only after that call.
     */
    private lateinit var daysState: MutableMap<Int, Boolean>

    init {
        inflate(context, R.layout.view_plan_days_picker, this)

        dayViews = listOf(
            findViewById(R.id.day1),
            findViewById(R.id.day2),
            findViewById(R.id.day3),
            findViewById(R.id.day4),
            findViewById(R.id.day5),
            findViewById(R.id.day6),
            findViewById(R.id.day7),
        )
    }

    fun setupView(
        enabledDaysPlanMap: Map<Int, Boolean>,
        onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit
    ) {
        if (enabledDaysPlanMap.size != 7) {
            throw IllegalArgumentException("Enabled days map must be of size 7, representing a full week")
        }

        // A copy is taken so the caller's map is never modified; the callback receives this same
        // mutable copy on every tap.
        daysState = enabledDaysPlanMap.toMutableMap()
        val orderedDaysList = daysState.toDayStatusList().orderedUsingLocale()

        // Cell i is bound to the i-th day in locale order; for example, day1 shows whichever day
        // orderedUsingLocale puts first.
        dayViews.zip(orderedDaysList).forEach { (dayView, dayStatus) ->
            val dayLetter = dayView.findViewById<TextView>(R.id.day_text)

            dayView.isSelected = dayStatus.isEnabled
            dayLetter.isSelected = dayStatus.isEnabled
            dayLetter.text = dayStatus.weekDay.getFirstLetter()
            dayView.setOnClickListener {
                onDayClicked(dayStatus, onEnabledDaysChanged, it)
            }
        }
    }

    private fun onDayClicked(dayStatus: DayStatus, onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit, view: View) {
        SoundManager.getInstance().playTapSound()

        // Do not deselect if this the only day selected
        if (view.isSelected) {
            // Counts the selection state of the views, not the values in daysState.
            val selectedDaysCount = dayViews.count {
                it.isSelected
            }

            if (selectedDaysCount <= 1) {
                showNoDaysSelectedToast()
                return
            }
        }
        // For example, tapping a selected cell while three days are selected sets it to false and
        // stores false under that day's calendar number.
        val value = !view.isSelected
        view.isSelected = value
        daysState[dayStatus.weekDay.toCalendarInt()] = value

        onEnabledDaysChanged(daysState)
    }

    /**
     * Builds and shows an error toast saying that no days are selected and asking the user to
     * select at least one.
     */
    fun showNoDaysSelectedToast() {
        val context = context
        SevenToast.newInstance(context)
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.no_days_selected))
            .setSubtitle(context.getString(R.string.select_at_least_one_day))
            .show()
    }
}
