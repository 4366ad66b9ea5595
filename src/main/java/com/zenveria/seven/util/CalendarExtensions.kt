/*
 * Provides Calendar helpers: reading and setting single fields, shifting by days, hours or
 * minutes, building a calendar at a given minute, and comparing instants.
 */
package com.zenveria.seven.util

import java.util.Calendar
import org.intellij.lang.annotations.JdkConstants

private fun Calendar.setTimeFrom(otherCalendar: Calendar) {
    this.timeInMillis = otherCalendar.timeInMillis
}

fun Calendar.setTimeFromSecondsTimestamp(timestamp: Long) {
    // Seconds become milliseconds, so 90 gives 90000; a Long timestamp above about 9.2e15 seconds
    // would overflow.
    this.timeInMillis = timestamp * 1000
}

fun Calendar.copy(): Calendar {
    // The new calendar gets the default time zone and locale, and only the instant is carried
    // over, so fields can read differently if the source used another zone.
    val newCalendar = Calendar.getInstance()
    newCalendar.setTimeFrom(this)

    return newCalendar
}

fun Calendar.getDayOfYear() = this.get(Calendar.DAY_OF_YEAR)

/**
 * Returns Calendar.SUNDAY (1) through Calendar.SATURDAY (7), not a zero-based index.
 */
fun Calendar.getDayOfWeekIndex() = this.get(Calendar.DAY_OF_WEEK)

fun Calendar.getHourOfTheDay() = this.get(Calendar.HOUR_OF_DAY)

fun Calendar.getMinute() = this.get(Calendar.MINUTE)

fun Calendar.setDayOfWeek(dayOfTheWeek: Int) = this.set(Calendar.DAY_OF_WEEK, dayOfTheWeek)

fun Calendar.setHourOfTheDay(hour: Int) = this.set(Calendar.HOUR_OF_DAY, hour)

fun Calendar.setMinute(minute: Int) = this.set(Calendar.MINUTE, minute)

fun Calendar.setDayOfTheMonth(dayOfTheMonth: Int) = this.set(Calendar.DAY_OF_MONTH, dayOfTheMonth)

fun Calendar.setMonth(month: Int) = this.set(Calendar.MONTH, month)

fun Calendar.setYear(year: Int) = this.set(Calendar.YEAR, year)

/**
 * Calendar.add rolls over into larger fields, so adding 1 day to the 31st of a 31-day month gives
 * the 1st of the next month.
 */
fun Calendar.addDays(numberOfDays: Int) = add(Calendar.DAY_OF_MONTH, numberOfDays)

fun Calendar.subtractDays(numberOfDays: Int) = add(Calendar.DAY_OF_MONTH, -numberOfDays)

fun Calendar.addHours(numberOfHours: Int) = add(Calendar.HOUR_OF_DAY, numberOfHours)

fun Calendar.addMinutes(numberOfMinutes: Int) = add(Calendar.MINUTE, numberOfMinutes)

fun Calendar.subtractMinutes(numberOfMinutes: Int) = add(Calendar.MINUTE, -numberOfMinutes)

fun Calendar.setSecond(second: Int) = this.set(Calendar.SECOND, second)

fun Calendar.setMillisecond(millisecond: Int) = this.set(Calendar.MILLISECOND, millisecond)

/**
 * The month is zero-based (January is 0). Any field not set here keeps the value from the current
 * moment, and seconds and milliseconds are zeroed.
 */
fun calendarAt(year: Int, @JdkConstants.CalendarMonth month: Int, dayOfMonth: Int, hour: Int, minute: Int): Calendar {
    return Calendar.getInstance().apply {
        setYear(year)
        setMonth(month)
        setDayOfTheMonth(dayOfMonth)
        setHourOfTheDay(hour)
        setMinute(minute)
        setSecond(0)
        setMillisecond(0)
    }
}

/**
 * Keeps the date and zeroes every time field, giving midnight in the calendar's own time zone.
 */
fun Calendar.setAtStartOfDay() {
    setHourOfTheDay(0)
    setMinute(0)
    setSecond(0)
    setMillisecond(0)
}

/**
 * Comparisons are strict, so equal instants are neither before nor after each other.
 */
fun Calendar.isBefore(other: Calendar) = this.before(other)

fun Calendar.isAfter(other: Calendar) = this.after(other)

fun Calendar.isSunday() = this.getDayOfWeekIndex() == Calendar.SUNDAY
