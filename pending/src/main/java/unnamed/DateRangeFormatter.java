/*
 * Formats UTC millisecond timestamps for display and drops the year when it adds nothing. A single
 * date shows only month and day when it falls in the current year and includes the year otherwise.
 * A full range compares the two years with each other and with today's year.
 */
package unnamed;

import androidx.core.util.Pair;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateRangeFormatter {
    /**
     * Returns a Pair of strings. When one bound is null it stays null and the other bound is
     * formatted alone as a single date; two nulls give a Pair of nulls.
     */
    public static Pair formatRange(Long start, Long end) {
        if (start == null && end == null) {
            return Pair.create(null, null);
        }
        if (start == null) {
            return Pair.create(null, formatDate(end.longValue()));
        }
        if (end == null) {
            return Pair.create(formatDate(start.longValue()), null);
        }
        Calendar today = CalendarFactory.getTodayCalendar();
        Calendar startCalendar = CalendarFactory.getUtcCalendarOf(null);
        startCalendar.setTimeInMillis(start.longValue());
        Calendar endCalendar = CalendarFactory.getUtcCalendarOf(null);
        endCalendar.setTimeInMillis(end.longValue());
        // Field 1 is Calendar.YEAR. When both bounds fall in the current year, both show month and
        // day. When they share an earlier year, only the end shows the year. When the years
        // differ, both show it. A range running entirely within last year therefore prints the
        // year only on its end.
        return startCalendar.get(1) == endCalendar.get(1) ? startCalendar.get(1) == today.get(1) ? Pair.create(formatMonthDay(start.longValue(), Locale.getDefault()), formatMonthDay(end.longValue(), Locale.getDefault())) : Pair.create(formatMonthDay(start.longValue(), Locale.getDefault()), formatYearMonthDay(end.longValue(), Locale.getDefault())) : Pair.create(formatYearMonthDay(start.longValue(), Locale.getDefault()), formatYearMonthDay(end.longValue(), Locale.getDefault()));
    }

    /**
     * Compares only the year of the timestamp, read in UTC, with today's year.
     */
    public static String formatDate(long timeMillis) {
        Calendar today = CalendarFactory.getTodayCalendar();
        Calendar calendar = CalendarFactory.getUtcCalendarOf(null);
        calendar.setTimeInMillis(timeMillis);
        if (today.get(1) == calendar.get(1)) {
            return formatMonthDay(timeMillis, Locale.getDefault());
        }
        return formatYearMonthDay(timeMillis, Locale.getDefault());
    }

    /**
     * Wraps the millis in a Date and formats it with the factory's format for the MMMd pattern in
     * the given locale.
     */
    public static String formatMonthDay(long timeMillis, Locale locale) {
        return CalendarFactory.getDateFormat("MMMd", locale).format(new Date(timeMillis));
    }

    public static String formatYearMonthDay(long timeMillis, Locale locale) {
        return CalendarFactory.getDateFormat("yMMMd", locale).format(new Date(timeMillis));
    }
}
