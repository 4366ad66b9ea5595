/*
 * Converts per-day enabled flags keyed by Calendar day constants to and from DayStatus lists, and
 * rotates a list to begin on the locale's first weekday.
 */
@file:JvmName("DayStatusKt")

package com.zenveria.seven.legacy.model.plans

import java.util.Calendar
import java.util.Locale

// Return a copy of DayStatus list ordered using local calendar
fun List<DayStatus>.orderedUsingLocale(locale: Locale = Locale.getDefault()): List<DayStatus> {
    val localCalendar = Calendar.getInstance(locale)
    val localFirstDay: WeekDay = WeekDay.fromCalendarInt(localCalendar.firstDayOfWeek)

    // The list must contain that day; a miss gives -1, which drop rejects.
    val index = indexOfFirst { it.weekDay == localFirstDay }

    // Example: Monday-first locale, Sunday-first list gives index 1, so Monday through Saturday,
    // then Sunday.
    return drop(index) + take(index)
}

/**
 * Every Calendar day key must be present, or getValue throws.
 */
fun Map<Int, Boolean>.toDayStatusList(): List<DayStatus> {
    return listOf(
        DayStatus(WeekDay.Sunday, getValue(Calendar.SUNDAY)),
        DayStatus(WeekDay.Monday, getValue(Calendar.MONDAY)),
        DayStatus(WeekDay.Tuesday, getValue(Calendar.TUESDAY)),
        DayStatus(WeekDay.Wednesday, getValue(Calendar.WEDNESDAY)),
        DayStatus(WeekDay.Thursday, getValue(Calendar.THURSDAY)),
        DayStatus(WeekDay.Friday, getValue(Calendar.FRIDAY)),
        DayStatus(WeekDay.Saturday, getValue(Calendar.SATURDAY)),
    )
}

fun List<DayStatus>.toPlanMap(): Map<Int, Boolean> {
    return this.map { it.weekDay.toCalendarInt() to it.isEnabled }.toMap()
}
