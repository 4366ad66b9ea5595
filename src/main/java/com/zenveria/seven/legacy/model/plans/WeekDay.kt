/*
 * Models the seven days as singleton objects and converts them between two numbering schemes:
 * java.util.Calendar day constants, where Sunday is 1 and Saturday 7, and a zero-based index where
 * Monday is 0 and Sunday 6. The name methods set a Calendar built for the given locale to this
 * day, then format it with SimpleDateFormat, so names follow that locale.
 */
package com.zenveria.seven.legacy.model.plans

import com.zenveria.seven.util.setDayOfWeek

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.JvmStatic

sealed class WeekDay {

    object Sunday: WeekDay()

    object Monday: WeekDay()

    object Tuesday: WeekDay()

    object Wednesday: WeekDay()

    object Thursday: WeekDay()

    object Friday: WeekDay()

    object Saturday: WeekDay()

    companion object {
        /**
         * Any value outside Calendar.SUNDAY..Calendar.SATURDAY (1 to 7), such as 0 or 8, throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun fromCalendarInt(calendarDay: Int): WeekDay {
            return when (calendarDay) {
                Calendar.SUNDAY -> Sunday
                Calendar.MONDAY -> Monday
                Calendar.TUESDAY -> Tuesday
                Calendar.WEDNESDAY -> Wednesday
                Calendar.THURSDAY -> Thursday
                Calendar.FRIDAY -> Friday
                Calendar.SATURDAY -> Saturday
                else -> throw IllegalArgumentException()
            }
        }

        // Return a WeekDay from 0 starting index (Monday is 0)
        fun fromZeroStartingIndex(index: Int): WeekDay {
            // Indices outside 0..6 throw IllegalArgumentException; this is the inverse of
            // toZeroStartingIndex, so 6 maps back to Sunday.
            return when (index) {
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

    fun toCalendarInt(): Int {
        // The when covers every sealed subclass, so it needs no else branch; it is the inverse of
        // fromCalendarInt.
        return when (this) {
            Sunday -> Calendar.SUNDAY
            Monday -> Calendar.MONDAY
            Tuesday -> Calendar.TUESDAY
            Wednesday -> Calendar.WEDNESDAY
            Thursday -> Calendar.THURSDAY
            Friday -> Calendar.FRIDAY
            Saturday -> Calendar.SATURDAY
        }
    }

    // Return WeekDay index where Monday is 0 and Sunday is 6
    fun toZeroStartingIndex(): Int {
        return when (this) {
            Monday -> 0
            Tuesday -> 1
            Wednesday -> 2
            Thursday -> 3
            Friday -> 4
            Saturday -> 5
            Sunday -> 6
        }
    }

    fun getFirstLetter(locale: Locale = Locale.getDefault()): String {
        val localizedCalendar = Calendar.getInstance(locale)
        localizedCalendar.setDayOfWeek(this.toCalendarInt())

        // Takes the first character of the abbreviated name, for example "M" for Monday in an
        // English locale, where Saturday and Sunday both give "S".
        return SimpleDateFormat("EEE", locale).format(localizedCalendar.time)[0].toString()
    }

    fun getLocalizedShortName(locale: Locale = Locale.getDefault()): String {
        val localizedCalendar = Calendar.getInstance(locale)
        localizedCalendar.setDayOfWeek(this.toCalendarInt())

        // The "EEE" pattern yields the abbreviated name, such as "Mon" in English.
        return SimpleDateFormat("EEE", locale).format(localizedCalendar.time)
    }

    fun getLocalizedLongName(locale: Locale = Locale.getDefault()): String {
        val localizedCalendar = Calendar.getInstance(locale)
        localizedCalendar.setDayOfWeek(this.toCalendarInt())

        // The "EEEE" pattern yields the full name, such as "Monday" in English.
        return SimpleDateFormat("EEEE", locale).format(localizedCalendar.time)
    }
}
