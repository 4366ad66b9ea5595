package com.zenveria.seven.legacy.model.plans

import com.zenveria.seven.util.getDayOfWeekIndex

import java.util.Calendar

/**
 * These values are read once, when the object is first used, so a later locale change is not seen.
 * Calendar days run 1..7: with Monday (2) first, ((6 + 2 - 1) % 7) + 1 = 1 wraps to Sunday.
 */
object Week {

    // Return local first day of week
    val localFirstDay: Int = Calendar.getInstance().firstDayOfWeek

    // Return week days ordered, starting from the local country's first day of week
    val localWeekDays: List<WeekDay> =
        (0..6).map { WeekDay.fromCalendarInt(((it + localFirstDay - 1) % 7) + 1) }

    // Return week days ordered, starting from Monday
    val weekDaysFromMonday: List<WeekDay> =
        (0..6).map { WeekDay.fromCalendarInt(((it + Calendar.MONDAY - 1) % 7) + 1) }

    /**
     * This is evaluated on every read, unlike the fields above.
     */
    val currentDay: WeekDay get() {
        val calendar = Calendar.getInstance()

        return WeekDay.fromCalendarInt(calendar.getDayOfWeekIndex())
    }
}
