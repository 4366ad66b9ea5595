/*
 * Models the seven weekdays as singletons that convert to and from Calendar day constants and a
 * Monday-based 0..6 index. Localized names come from a locale calendar set to the day and rendered
 * with a SimpleDateFormat pattern.
 */
package com.zenveria.seven.model.plans

import com.zenveria.seven.util.setDayOfWeek

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

sealed class WeekDay {
    object Sunday : WeekDay()
    object Monday : WeekDay()
    object Tuesday : WeekDay()
    object Wednesday : WeekDay()
    object Thursday: WeekDay()
    object Friday : WeekDay()
    object Saturday : WeekDay()

    /**
     * Sunday gives 1 and Saturday gives 7, following Calendar's own numbering.
     */
    fun toCalendarInt() = when (this) {
        Sunday -> Calendar.SUNDAY
        Monday -> Calendar.MONDAY
        Tuesday -> Calendar.TUESDAY
        Wednesday -> Calendar.WEDNESDAY
        Thursday -> Calendar.THURSDAY
        Friday -> Calendar.FRIDAY
        Saturday -> Calendar.SATURDAY
    }

	/**
	 * A Monday-based index, unlike Calendar's Sunday-first numbering; fromZeroStartingIndex
	 * reverses it.
	 */
	fun toZeroStartingIndex() = when (this) {
		Monday -> 0
		Tuesday -> 1
		Wednesday -> 2
		Thursday -> 3
		Friday -> 4
		Saturday -> 5
		Sunday -> 6
	}

    /**
     * Takes the first character of the abbreviated name, so different days can share the same
     * letter.
     */
    fun getFirstLetter(locale: Locale = Locale.getDefault()): String {
        val day = toCalendarInt()

        val c = Calendar.getInstance(locale)
        c.setDayOfWeek(day)

        val sdf = SimpleDateFormat("EEE", locale)
        return sdf.format(c.getTime())[0].toString()
    }

    /**
     * The EEEE pattern gives the full name, while EEE gives an abbreviation.
     */
    fun getLocalizedLongName(locale: Locale = Locale.getDefault()): String {
        val day = toCalendarInt()

        val c = Calendar.getInstance(locale)
        c.setDayOfWeek(day)

        val sdf = SimpleDateFormat("EEEE", locale)
        return sdf.format(c.getTime())
    }

    fun getLocalizedShortName(locale: Locale = Locale.getDefault()): String {
        val day = toCalendarInt()

        val c = Calendar.getInstance(locale)
        c.setDayOfWeek(day)

        val sdf = SimpleDateFormat("EEE", locale)
        return sdf.format(c.getTime())
    }

    companion object {
        @JvmStatic
        fun fromCalendarInt(calendarDay: Int): WeekDay = when (calendarDay) {
            Calendar.SUNDAY -> Sunday
            Calendar.MONDAY -> Monday
            Calendar.TUESDAY -> Tuesday
            Calendar.WEDNESDAY -> Wednesday
            Calendar.THURSDAY -> Thursday
            Calendar.FRIDAY -> Friday
            Calendar.SATURDAY -> Saturday
            else -> throw IllegalArgumentException()
        }

	    /**
	     * Inverse of toZeroStartingIndex; indices outside 0..6 throw.
	     */
	    fun fromZeroStartingIndex(index: Int): WeekDay = when (index) {
		    0 -> Monday
		    1 -> Tuesday
		    2 -> Wednesday
		    3 -> Thursday
		    4 -> Friday
		    5 -> Saturday
			6 -> Sunday
		    else -> throw IllegalArgumentException()
	    }
    }
}
