/*
 * Converts plan maps keyed by Calendar day constants into DayStatus lists and back, and rotates a
 * list so it starts on a locale's first weekday.
 */
@file:JvmName("DayStatusKt")

package com.zenveria.seven.model.plans

import java.util.Calendar
import java.util.Locale

/**
 * Needs all seven day keys, because getValue throws when one is missing.
 */
fun Map<Int, Boolean>.toDayStatusList(): List<DayStatus> = listOf(
        DayStatus(WeekDay.Sunday, getValue(Calendar.SUNDAY)),
        DayStatus(WeekDay.Monday, getValue(Calendar.MONDAY)),
        DayStatus(WeekDay.Tuesday, getValue(Calendar.TUESDAY)),
        DayStatus(WeekDay.Wednesday, getValue(Calendar.WEDNESDAY)),
        DayStatus(WeekDay.Thursday, getValue(Calendar.THURSDAY)),
        DayStatus(WeekDay.Friday, getValue(Calendar.FRIDAY)),
        DayStatus(WeekDay.Saturday, getValue(Calendar.SATURDAY))
)

fun List<DayStatus>.toPlanMap(): Map<Int, Boolean> =
        map { it.weekDay.toCalendarInt() to it.isEnabled }.toMap()

fun List<DayStatus>.orderedUsingLocale(locale: Locale = Locale.getDefault()): List<DayStatus> {
    val firstDay = Calendar.getInstance(locale).firstDayOfWeek
    val index = indexOfFirst {
        it.weekDay == WeekDay.fromCalendarInt(firstDay)
    }

    // In a Monday-first locale, a Sunday-first list gives index 1 and becomes Monday through
    // Saturday, then Sunday. If the first day is absent, index is -1, which drop rejects.
    return drop(index) + take(index)
}
