/*
 * Forwards each date calculation unchanged to the DateTimeUtils method with the same name and
 * arguments, and @JvmStatic lets Java code call them as plain static methods of SevenDateUtils.
 * Only the Instant extension at the end does its own work, comparing two instants by their
 * calendar fields.
 */
package com.zenveria.seven.core.utils.date

import com.zenveria.seven.util.DateTimeUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.time.Instant

/**
 * Date helpers of the data and domain layers. The calculations are those of [DateTimeUtils];
 * calendar-based ones use the device's default time zone.
 */
object SevenDateUtils {

    /** 24 hours in milliseconds. */
    @JvmStatic
    val dayInMillis: Long
        get() = DateTimeUtils.getDayInMillis()

    @JvmStatic
    fun daysBetweenDates(startDate: Date, endDate: Date): Int = DateTimeUtils.daysBetweenDates(startDate, endDate)

    @JvmStatic
    fun daysFromDateFix(date: Date): Int = DateTimeUtils.daysFromDateFix(date)

    @JvmStatic
    fun getMonthsBetweenDates(startDate: Date, endDate: Date): Int = DateTimeUtils.getMonthsBetweenDates(startDate, endDate)

    @JvmStatic
    fun getDayStart(timestamp: Long): Long = DateTimeUtils.getDayStart(timestamp)

    @JvmStatic
    fun getDayStart(timestamp: Long, isLocal: Boolean): Long = DateTimeUtils.getDayStart(timestamp, isLocal)

    @JvmStatic
    fun getDayEnd(timestamp: Long, isLocal: Boolean): Long = DateTimeUtils.getDayEnd(timestamp, isLocal)

    @JvmStatic
    fun isSameDayCalendar(timestamp1: Long, offsetFrom: Int, timestamp2: Long): Boolean =
        DateTimeUtils.isSameDayCalendar(timestamp1, offsetFrom, timestamp2)

    @JvmStatic
    fun getHourOfDayFromTimestampUTC(timestamp: Long): Int = DateTimeUtils.getHourOfDayFromTimestampUTC(timestamp)

    @JvmStatic
    fun isToday(date: Date): Boolean = DateTimeUtils.isToday(date)

    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean = DateTimeUtils.isSameDay(date1, date2)

    @JvmStatic
    fun setCalToStartOfDay(cal: Calendar): Calendar = DateTimeUtils.setCalToStartOfDay(cal)

    @JvmStatic
    fun isLessThan24hBetween(time1: Long, time2: Long): Boolean = DateTimeUtils.isLessThan24hBetween(time1, time2)

    @JvmStatic
    fun isLessThan24hBetween(date1: Date, date2: Date): Boolean = DateTimeUtils.isLessThan24hBetween(date1, date2)
}

/**
 * True when both instants fall on the same calendar day in the device's time zone.
 */
fun Instant.isSameLocalDayAs(other: Instant): Boolean {
    // The zone is read on every call, so a change of the device's time zone applies from the next
    // comparison on.
    val zone = TimeZone.getDefault()
    // Each instant gets its own Calendar in the same zone, set from its epoch milliseconds, so the
    // fields read below are local-time fields.
    val first = Calendar.getInstance(zone).apply { timeInMillis = this@isSameLocalDayAs.toEpochMilliseconds() }
    val second = Calendar.getInstance(zone).apply { timeInMillis = other.toEpochMilliseconds() }
    // Year and day of year together pin down one local calendar day, and day 10 of two different
    // years differs on YEAR. Example: 23:30 and 00:30 the next day are one hour apart yet give
    // false, while 00:05 and 23:55 of the same day give true.
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
        first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}
