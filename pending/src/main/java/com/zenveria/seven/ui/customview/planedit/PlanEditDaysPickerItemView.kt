/*
 * Renders seven day toggles in the locale's week order, while state is stored by calendar day
 * number. setupView copies the caller's map, turns it into ordered DayStatus items and binds one
 * to each day view. Each tap updates the copy and reports it through the callback.
 */
package com.zenveria.seven.ui.customview.planedit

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
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType

/**
 * This component has a list of days of weeks in a rounded frame layout that can be turned on
 * and off.
 *
 * The user, when opening this view, must provide an initial map of days enabled:
 * - Monday: true
 * - Tuesday: false
 * - etc..
 *
 * This view will remember and update this map independently
 */
class PlanEditDaysPickerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val dayViews: List<FrameLayout>
    /**
     * Keyed by each weekday's calendar integer and created in setupView; click listeners are only
     * attached there, so no tap can reach it earlier.
     */
    private lateinit var daysState: MutableMap<Int, Boolean>

    init {
        View.inflate(context, R.layout.view_plan_days_picker, this)

        dayViews = listOf(
            findViewById(R.id.day1), findViewById(R.id.day2), findViewById(R.id.day3),
            findViewById(R.id.day4), findViewById(R.id.day5), findViewById(R.id.day6),
            findViewById(R.id.day7)
        )
    }

    private fun showNoDaysSelectedToast() {
        SevenToast.newInstance(context)
            .setType(SevenToastType.TOAST_ERROR)
            .setTitle(context.getString(R.string.no_days_selected))
            .setSubtitle(context.getString(R.string.select_at_least_one_day))
            .show()
    }

    companion object {
        /**
         * With Monday and Friday on, tapping Friday counts 2 selected days and turns it off.
         * Tapping Monday next counts 1, shows the error toast and returns without changing state
         * or calling the callback.
         */
        private fun onDayClicked(view: PlanEditDaysPickerItemView, dayStatus: DayStatus, onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit, viewIn: View) {
            SoundManager.getInstance().playTapSound()

            // At least one day has to stay selected
            if (viewIn.isSelected) {
                val enabledDays = view.dayViews.count{ it.isSelected }
                if (enabledDays <= 1) {
                    view.showNoDaysSelectedToast()
                    return
                }
            }

            viewIn.isSelected = !viewIn.isSelected
            // The callback receives the view's own mutable map, not a snapshot, so later taps
            // change what the caller holds.
            view.daysState[dayStatus.weekDay.toCalendarInt()] = viewIn.isSelected
            onEnabledDaysChanged(view.daysState)
        }
    }

    fun setupView(enabledDaysPlanMap: Map<Int, Boolean>,
                  onEnabledDaysChanged: (Map<Int, Boolean>) -> Unit) {

        // Only the entry count is checked, so any seven entries pass; any other size throws
        // IllegalArgumentException.
        if (enabledDaysPlanMap.count() != 7) {
            throw IllegalArgumentException("Enabled days map must be of size 7, representing a full week")
        }

        // Copied so that taps never modify the caller's map.
        daysState = enabledDaysPlanMap.toMutableMap()

        val daysList = daysState.toDayStatusList().orderedUsingLocale()

        // zip pairs views and days by position, so the first view shows the locale's first
        // weekday.
        dayViews.zip(daysList).forEach { (view, dayStatus) ->
            val dayText: TextView = view.findViewById(R.id.day_text)!!

            view.isSelected = dayStatus.isEnabled
            dayText.isSelected = dayStatus.isEnabled
            dayText.text = dayStatus.weekDay.getFirstLetter()

            // Each listener captures its own DayStatus only for the weekday key; the on/off state
            // is read from the tapped view.
            view.setOnClickListener { onDayClicked(this, dayStatus, onEnabledDaysChanged, it) }
        }
    }
}
