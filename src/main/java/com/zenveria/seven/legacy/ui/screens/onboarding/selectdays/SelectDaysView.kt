/*
 * Lays out seven DayViews, binds them from a list of DayStatus and reports taps to an optional
 * listener that decides the new state. The view changes nothing on a tap until daysStatus is set
 * again, and a styled attribute can hide the selected-days label.
 */
package com.zenveria.seven.legacy.ui.screens.onboarding.selectdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenveria.seven.R
import com.zenveria.seven.databinding.SelectDaysViewBinding
import com.zenveria.seven.legacy.model.plans.DayStatus
import com.zenveria.seven.legacy.model.plans.WeekDay

class SelectDaysView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var onDaySelectedListener: OnDaySelectedListener? = null

    // Positions 0 to 6 fill day1 to day7; extra entries are ignored and a shorter list leaves the
    // remaining views as they were.
    var daysStatus: List<DayStatus> = listOf()
        set(value) {
            field = value

            daysStatus.getOrNull(0)?.let { binding.day1.bindDay(it) }
            daysStatus.getOrNull(1)?.let { binding.day2.bindDay(it) }
            daysStatus.getOrNull(2)?.let { binding.day3.bindDay(it) }
            daysStatus.getOrNull(3)?.let { binding.day4.bindDay(it) }
            daysStatus.getOrNull(4)?.let { binding.day5.bindDay(it) }
            daysStatus.getOrNull(5)?.let { binding.day6.bindDay(it) }
            daysStatus.getOrNull(6)?.let { binding.day7.bindDay(it) }
        }

    var showLabel: Boolean = true
        set(value) {
            field = value

            binding.selectedDaysLabel.isVisible = value
        }

    // Must stay above the init block, which uses it through the showLabel setter; the earlier
    // property initializers don't call their setters, so they never touch it before inflation.
    internal val binding = SelectDaysViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun DayView.bindDay(dayStatus: DayStatus) {
        day = dayStatus.weekDay
        isToggledOn = dayStatus.isEnabled

        // Each bind replaces the click listener, so a tap reports the status from the latest bind.
        setOnClickListener {
            onDaySelectedListener?.onDaySelected(dayStatus)
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SelectDaysView)

        showLabel = a.getBoolean(R.styleable.SelectDaysView_showLabel, true)

        a.recycle()

        // The layout preview shows all seven days on.
        if (isInEditMode) {
            daysStatus = listOf(
                DayStatus(WeekDay.Monday, true),
                DayStatus(WeekDay.Tuesday, true),
                DayStatus(WeekDay.Wednesday, true),
                DayStatus(WeekDay.Thursday, true),
                DayStatus(WeekDay.Friday, true),
                DayStatus(WeekDay.Saturday, true),
                DayStatus(WeekDay.Sunday, true),
            )
        }
    }

    interface OnDaySelectedListener {
        fun onDaySelected(dayStatus: DayStatus)
    }
}
