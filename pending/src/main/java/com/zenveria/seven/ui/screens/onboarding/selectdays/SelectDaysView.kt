/*
 * Custom ConstraintLayout that shows seven day toggles and a summary label. Assigning daysStatus
 * binds list positions 0 to 6 onto day1 to day7. A tap flips that DayStatus in place, reports it
 * to the listener and recomputes the label. The showLabel XML attribute controls whether the label
 * is visible.
 */
package com.zenveria.seven.ui.screens.onboarding.selectdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.SelectDaysViewBinding
import com.zenveria.seven.model.plans.DayStatus
import com.zenveria.seven.model.plans.WeekDay

class SelectDaysView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface OnDaySelectedListener {
        fun onDaySelected(dayStatus: DayStatus)
    }

    /**
     * Declared before the init block, so the binding already exists when the showLabel setter
     * touches the label there.
     */
    private val binding = SelectDaysViewBinding.inflate(LayoutInflater.from(context), this, true)
    var onDaySelectedListener: OnDaySelectedListener? = null

    /**
     * Each assignment rebinds every day view but does not refresh the label text.
     */
    var daysStatus: List<DayStatus> = listOf()
        set(value) {
            field = value
            updateDayViews()
        }

    var showLabel: Boolean = true
        set(value) {
            field = value
            updateLabelVisibility()
        }

    /**
     * In the layout editor's preview, every day is shown as enabled so the view renders with
     * sample data.
     */
    init {
        // Read custom attributes from XML
        context.obtainStyledAttributes(attrs, R.styleable.SelectDaysView).apply {
            try {
                showLabel = getBoolean(R.styleable.SelectDaysView_showLabel, true)
            } finally {
                recycle()
            }
        }
        if (isInEditMode) {
            daysStatus = listOf(
                DayStatus(WeekDay.Monday, true),
                DayStatus(WeekDay.Tuesday, true),
                DayStatus(WeekDay.Wednesday, true),
                DayStatus(WeekDay.Thursday, true),
                DayStatus(WeekDay.Friday, true),
                DayStatus(WeekDay.Saturday, true),
                DayStatus(WeekDay.Sunday, true)
            )
        }
    }

    /**
     * Entries past index 6 are ignored; a shorter list leaves the remaining views with whatever
     * they were bound to before.
     */
    fun updateDayViews() {
        daysStatus.getOrNull(0)?.let { bindDayView(binding.day1, it) }
        daysStatus.getOrNull(1)?.let { bindDayView(binding.day2, it) }
        daysStatus.getOrNull(2)?.let { bindDayView(binding.day3, it) }
        daysStatus.getOrNull(3)?.let { bindDayView(binding.day4, it) }
        daysStatus.getOrNull(4)?.let { bindDayView(binding.day5, it) }
        daysStatus.getOrNull(5)?.let { bindDayView(binding.day6, it) }
        daysStatus.getOrNull(6)?.let { bindDayView(binding.day7, it) }
    }

    private fun bindDayView(dayView: DayView, dayStatus: DayStatus) {
        dayView.day = dayStatus.weekDay
        dayView.setToggledOn(dayStatus.isEnabled)
        // The click handler captures this DayStatus instance, and rebinding the view replaces the
        // handler.
        dayView.setOnClickListener {
            onDayViewClicked(dayStatus, dayView)
        }
    }

    private fun onDayViewClicked(dayStatus: DayStatus, dayView: DayView) {
        SoundManager.getInstance().playTapSound()
        // The flag flips only when a listener is attached, and the change mutates the shared
        // DayStatus object inside daysStatus.
        onDaySelectedListener?.let {
            dayStatus.isEnabled = !dayStatus.isEnabled
            it.onDaySelected(dayStatus)
        }
        updateLabelText()
    }

    fun updateLabelText() {
        val selectedDays = daysStatus.count { it.isEnabled }
        // Counts unselected weekend days, from 0 to 2; for example, Monday to Friday enabled gives
        // 5 selected and 2 here, so the label reads weekdays.
        val selectedWeekEnds =
            daysStatus.count {
                ((it.weekDay == WeekDay.Sunday && !it.isEnabled) ||
                (it.weekDay == WeekDay.Saturday && !it.isEnabled))
            }
        // Cases are checked in order: Saturday and Sunday alone give 2 and 0, so they match
        // weekends before the generic count; 5 days that include a weekend day fall through to the
        // x-days text, and 0 reaches the else branch.
        binding.selectedDaysLabel.text = when {
            selectedDays == 7 -> context.getString(R.string.daily)
            selectedDays == 5 && selectedWeekEnds == 2 -> context.getString(R.string.weekdays)
            selectedDays == 2 && selectedWeekEnds == 0 -> context.getString(R.string.weekends)
            selectedDays in 2..6 -> context.getString(R.string.x_days_a_week, selectedDays)
            selectedDays == 1 -> context.getString(R.string.one_day_a_week)
            else -> context.getString(R.string.no_days_selected)
        }
    }

    fun updateLabelVisibility() {
        // GONE also removes the label's space from the layout.
        binding.selectedDaysLabel.visibility = if (showLabel) VISIBLE else GONE
    }
}
