/*
 * Stateless static helpers that measure gaps between dates and build display text for dates,
 * durations and countdowns, using the default locale and time zone through Calendar and
 * SimpleDateFormat. Day arithmetic, day starts and same-day checks are passed straight through to
 * SevenDateUtils. The label builders are layered on those checks: getTimeAgoFromTimestamp and the
 * journey labels test today first, then yesterday, then wider ranges, and fall back to a formatted
 * date. The duration and countdown formatters choose a bucket by size and fill Android string or
 * plural resources, so most of them need a Context.
 */
package com.zenveria.seven.legacy.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.zenveria.seven.R;
import com.zenveria.seven.core.utils.date.SevenDateUtils;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;

import java.time.Instant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Fixed 24-hour day: 1000*60*60*24 = 86,400,000, small enough to compute in int before
     * widening to long. Because the count is fixed, it ignores days that daylight-saving changes
     * make longer or shorter.
     */
    public static final long DAY_IN_MS = 1000 * 60 * 60 * 24;

    public static Date addOneWeek(Date currentDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        // Adding Calendar.DATE moves by calendar days, so the wall-clock time is kept across a
        // daylight-saving change instead of shifting by exactly 7*24 hours.
        cal.add(Calendar.DATE, 7);
        Date newDate = cal.getTime();

        return  newDate;
    }

    /**
     * Counts whole years the way an age is counted. It takes the difference of the year fields,
     * then subtracts one if d2's month and day have not yet reached d1's. Example: start March 15,
     * end March 14 twenty years later gives 20, the months match and 15 > 14, so the result is 19.
     * The result is negative when d2 is before d1.
     */
    public static int getYearsBetweenDates(Date d1, Date d2) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(d1);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(d2);

        int diff = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);
        if (startCal.get(Calendar.MONTH) > endCal.get(Calendar.MONTH) ||
                (startCal.get(Calendar.MONTH) == endCal.get(Calendar.MONTH) && startCal.get(Calendar.DAY_OF_MONTH) > endCal.get(Calendar.DAY_OF_MONTH))) {
            diff--;
        }

        return diff;
    }

    /**
     * Days are ignored and the result is an absolute month count, so argument order does not
     * matter. Example: November of one year (MONTH 10) to February of the next (MONTH 1) gives
     * |(-1)*12 + (10-1)| = 3. The same-year branch gives the same value as the general formula.
     */
    public static int getFirstOfMonthsBetween(Date startDate, Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        int monthsDiff =  0;
        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) monthsDiff = Math.abs(startCal.get(Calendar.MONTH) - endCal.get(Calendar.MONTH));
        else {
            monthsDiff = Math.abs((startCal.get(Calendar.YEAR) - endCal.get(Calendar.YEAR)) * 12 + (startCal.get(Calendar.MONTH) - endCal.get(Calendar.MONTH)));
        }

        return monthsDiff;
    }

    public static int getDayOfMonth(Date t) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(t);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int daysBetweenDates(Date startDate, Date endDate) {
        return SevenDateUtils.daysBetweenDates(startDate, endDate);
    }

    /**
     * Rounds to the nearest hour from the absolute second count: 5399 s is 1.4997 and gives 1,
     * while 5400 s is 1.5 and gives 2.
     */
    public static int hoursBetweenDates(Date startDate, Date endDate) {
        float seconds = (float)secondsBetweenDates(startDate, endDate);
        return Math.round(seconds / 3600);
    }

    public static int minutesBetweenDates(Date startDate, Date endDate) {
        float seconds = (float)secondsBetweenDates(startDate, endDate);
        return Math.round(seconds / 60);
    }

    /**
     * Both times are truncated to whole seconds before subtracting, and the absolute value is
     * taken, so order does not matter. The cast to int limits the span to about 68 years.
     */
    public static int secondsBetweenDates(Date startDate, Date endDate) {
        long startSeconds = startDate.getTime()/1000;
        long endSeconds = endDate.getTime()/1000;
        return (int)Math.abs(startSeconds - endSeconds);
    }

    public static long getDayInMillis() {
        return SevenDateUtils.getDayInMillis();
    }

    /**
     * Picks a bucket by size: zero shows a dash and the short minutes label, under 60 uses
     * seconds, under 3600 uses minutes plus seconds if any remain, and anything larger uses hours
     * plus minutes. In the hour bucket, leftover seconds only decide the template: 3630 s has 30
     * leftover, so it uses hours_minutes_interval with 1 and 0.
     */
    public static String getTimeForDuration(Context context, int seconds) {
        String timeString = "";

        if (seconds == 0) {
            timeString = "- " + context.getString(R.string.short_minutes);
        }
        else if (seconds < 60) {
            timeString = context.getResources().getString(R.string.seconds_interval, seconds);
        }
        else if (seconds < 60*60) {
            int leftoverSeconds = seconds%60;
            if (leftoverSeconds == 0) timeString = context.getResources().getString(R.string.minutes_interval, seconds / 60);
            else timeString = context.getResources().getString(R.string.minutes_seconds_interval, seconds/60, seconds%60);
        }
        else {
            int secondsAfterHours = seconds%3600;
            if (secondsAfterHours == 0) timeString = context.getResources().getString(R.string.hours_interval, seconds/3600);
            else timeString = context.getResources().getString(R.string.hours_minutes_interval, seconds/3600, secondsAfterHours/60);
        }

        return timeString;
    }

    /**
     * Uses the same buckets, but builds the text with String.format and plural resources instead
     * of templates. The hour case tests whole leftover minutes, so 3630 s shows only "1" and the
     * hours label. Example: 3900 s gives hour 1 and minutes 5, printed as 1, the hours label, 05,
     * the minutes label.
     */
    public static String getStandardTimeForDuration(Context context, int seconds) {
        String timeString = "";

        if (seconds == 0) {
            timeString = "- ";
        }
        else if (seconds < 60) {
            timeString = String.format("%1$01d %2$s", seconds, context.getString(R.string.seconds));
        }
        else if (seconds < 60*60) {
            int leftoverSeconds = seconds%60;
            if (leftoverSeconds == 0) timeString = String.format("%1$01d %2$s", seconds/60, context.getString(R.string.minutes));
            else timeString = String.format("%1d:%2d %3$s", seconds/60, seconds % 60, context.getString(R.string.minutes));
        }
        else {
            int secondsAfterHours = seconds%3600;
            if (secondsAfterHours / 60 == 0) {
                timeString = String.format("%1$01d %2$s", seconds/3600, context.getResources().getQuantityString(R.plurals.hours_pure, seconds/3600));
            }
            else {
                int minutes = secondsAfterHours/60;
                timeString = String.format("%1$01d %3$s %2$02d %4$s", seconds/3600, minutes, context.getResources().getQuantityString(R.plurals.hours_pure, seconds/3600), context.getResources().getQuantityString(R.plurals.minutes_pure,minutes));
            }
        }

        return timeString;
    }

    /**
     * Splits the total by cascading division, then reduces each unit with modulo; the largest
     * non-zero unit picks the template. Example: 90061 s gives minutes 1501, hours 25, days 1,
     * then hours 1, minutes 1, seconds 1. Zero or negative input falls through to empty_interval.
     */
    public static String getCountdownFromTimestamp(Context context, int seconds) {
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;

        hours = hours % 24;
        minutes = minutes % 60;
        seconds = seconds % 60;

        String stringTime = "";
        if (days > 0) {
            stringTime = String.format(context.getString(R.string.days_hours_minutes_seconds_interval), days, hours, minutes, seconds);
        }
        else if (hours > 0) {
            stringTime = String.format(context.getString(R.string.hours_minutes_seconds_interval), hours, minutes, seconds);
        }
        else if (minutes > 0) {
            stringTime = String.format(context.getString(R.string.minutes_seconds_interval), minutes, seconds);
        }
        else if (seconds > 0) {
            stringTime = String.format(context.getString(R.string.seconds_interval), seconds);
        }
        else {
            stringTime = context.getString(R.string.empty_interval);
        }

        return stringTime;
    }

    /**
     * Shows only the largest whole unit, truncated: 7199 s gives 119 minutes, which is 1 hour.
     * Zero uses the seconds template because of the >= test. Any negative input reaches
     * empty_interval, since every unit is then zero or negative.
     */
    public static String getCountdownSimple(Context context, int seconds) {
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;

        String stringTime = "";
        if (days > 0) {
            stringTime = String.format(context.getString(R.string.days_long_interval), days);
        }
        else if (hours > 0) {
            stringTime = String.format(context.getString(R.string.hours_long_interval), hours);
        }
        else if (minutes > 0) {
            stringTime = String.format(context.getString(R.string.minutes_long_interval), minutes);
        }
        else if (seconds >= 0) {
            stringTime = String.format(context.getString(R.string.seconds_long_interval), seconds);
        }
        else {
            stringTime = context.getString(R.string.empty_interval);
        }

        return stringTime;
    }

    public static String getHoursMinutesFromMinutes(int minutes) {
        // Hours wrap modulo 60, not 24, so 3661 minutes gives 61 % 60 = 1 and prints "01:01".
        return String.format(Locale.getDefault(), "%02d:%02d", (minutes / 60) % 60, minutes % 60);
    }

    /**
     * The first piece appears only when there is at least one whole hour. The second piece appears
     * for any non-negative input, so 59 s still yields "0 " followed by the last argument string.
     */
    public static String getHoursMinutesFromSeconds(int seconds, String minutes, String hours) {
        int min = seconds / 60;
        int hr = min / 60;

        min = min % 60;

        String firstPice = hr > 0 ? hr + " " + minutes + " " : "";
        String secondPice = min >= 0 ? min + " " + hours : "";

        return firstPice + secondPice;
    }

    public static String getMinutesSecondsFromSeconds(int seconds) {
        // Minutes wrap modulo 60, so 3725 s prints "02:05".
        return String.format(Locale.getDefault(), "%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }

    public static String getDayNameFirstLetter(int localizedDayIndex) {
        // Only DAY_OF_WEEK is changed on the current date, so the formatted text depends only on
        // the weekday. Pattern "EEEEE" gives the narrow form of the name.
        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.set(Calendar.DAY_OF_WEEK, localizedDayIndex); // Sunday = 1 ... Saturday = 7
        return new SimpleDateFormat("EEEEE", Locale.getDefault()).format(now.getTime());
    }

    public static String getDayName(final int localizedDayIndex, String pattern) {
        Calendar now = Calendar.getInstance(Locale.getDefault());
        now.set(Calendar.DAY_OF_WEEK, localizedDayIndex); // Sunday = 1 ... Saturday = 7
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(now.getTime());
    }

    public static String getDayName(final int localizedDayIndex) {
        // Pattern "E" gives the abbreviated weekday name.
        return getDayName(localizedDayIndex, "E");
    }

    /**
     * Returns "today", "yesterday" or a "MMM dd" date, each followed by a comma and the short
     * locale time of the given day.
     */
    public static String getDateLabel(Context context, Calendar day) {
        java.text.DateFormat df = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault());
        String hour = df.format(day.getTime());

        if (SevenDateUtils.isToday(day.getTime())) {
            return context.getString(R.string.today) + ", " + hour;
        }
        if (isYesterday(day.getTime())) {
            return context.getString(R.string.yesterday) + ", " + hour;
        }

        return new SimpleDateFormat("MMM dd", Locale.getDefault()).format(day.getTime()) + ", " + hour;
    }

    //Example Oct 23
    public static String getSimpleDateFromTimestamp(long timestamp) {
        // The one-argument SimpleDateFormat constructor formats with the default locale.
        final DateFormat DATE_FORMATTER = new SimpleDateFormat("MMM d");
        return DATE_FORMATTER.format(new Date(timestamp));
    }

    //Ex Monday
    public static String getWeekDateFromTimestamp(long timestamp) {
        final DateFormat DATE_FORMATTER = new SimpleDateFormat("EEEE");
        return DATE_FORMATTER.format(new Date(timestamp));
    }

    //Example 10 PM
    public static String getShortTimeFromTimestamp(Date time) {
        return SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(time);
    }

    public static long getDayStart(long timestamp, boolean morningHoursBelongToPreviousDay){
        return SevenDateUtils.getDayStart(timestamp, morningHoursBelongToPreviousDay);
    }

    public static long getDayEnd(long timestamp, boolean morningHoursBelongToPreviousDay){
        return SevenDateUtils.getDayEnd(timestamp, morningHoursBelongToPreviousDay);
    }

    public static String getTimeAgoFromTimestamp(Context context, Date timestamp){
        // MEDIUM affects only the last fallback, where neither the weekday nor the English short
        // form applies.
        return getTimeAgoFromTimestamp(context, timestamp, SimpleDateFormat.MEDIUM);
    }

    /**
     * A null timestamp is treated as now, which yields the "just now" text. The gap is in whole
     * minutes truncated toward zero, so 5.9 minutes in the future gives -5, which is not below -5,
     * and counts as just now. The checks then run in order: far future, under 2 minutes, under 60
     * minutes (plural, e.g. 45 gives the 45-minutes-ago form), today, yesterday, within the past
     * week, English short date, and finally a locale date in the given style.
     */
    public static String getTimeAgoFromTimestamp(Context context, Date timestamp, int style){
        if (timestamp == null) timestamp = new Date();;

        java.text.DateFormat localeDateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, Locale.getDefault());
        Calendar timestampCal = Calendar.getInstance();
        timestampCal.setTime(timestamp);
        String hour = localeDateFormat.format(timestampCal.getTime());
        Date now = new Date();
        long diff = (now.getTime() - timestamp.getTime()) / (1000 * 60);

        //if activity is more than 5 minutes in the future return empty string
        if (diff < -5) return "";
        else if (diff < 2) return context.getString(R.string.just_now);
        else if (diff < 60) return context.getResources().getQuantityString(R.plurals.minutes_ago, (int)diff, (int)diff);
        else if (SevenDateUtils.isToday(timestamp)) return context.getString(R.string.today) + ", " + hour;
        else if (isYesterday(timestamp)) return context.getString(R.string.yesterday) + ", " + hour;

        Date aWeekAgo = new Date(System.currentTimeMillis() - (getDayInMillis() * 7));
        // Both day starts are computed with morningHoursBelongToPreviousDay true. A positive
        // whole-day quotient means the timestamp's day comes after the day exactly one week ago,
        // so up to six days back shows the weekday name.
        if ((DateTimeUtils.getDayStart(timestamp.getTime(), true) - DateTimeUtils.getDayStart(aWeekAgo.getTime(), true)) / DateTimeUtils.getDayInMillis() > 0) {
            return getWeekDateFromTimestamp(timestampCal.getTimeInMillis()) + ", " + hour;
        }

        // For English only, the shorter "MMM d" form is used instead of the locale date style.
        if (Locale.getDefault().getLanguage().equals("en")) {
            return getSimpleDateFromTimestamp(timestampCal.getTimeInMillis()) + ", " + hour;
        }

        java.text.DateFormat df = SimpleDateFormat.getDateInstance(style, Locale.getDefault());
        // Removes the stray space that appears when the locale date format ends with a space
        // before the comma.
        return (df.format(timestampCal.getTime()) + ", " + hour).replace(" , ", ", ");
    }

    public static String getJourneyDateLabel(Context context, Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return getJourneyDateLabel(context, calendar);
    }

    /**
     * A date from another year goes to the with-year label. That method still checks today and
     * yesterday first, so yesterday across a year end is still labelled yesterday.
     */
    public static String getJourneyDateLabel(Context context, Calendar timestampCal) {
        if (!isSameYear(timestampCal.getTime(), Date.from(Instant.now()))) {
            return getJourneyDateLabelWithYear(context, timestampCal);
        }
        if (SevenDateUtils.isToday(timestampCal.getTime())) return context.getString(R.string.today);
        else if (isYesterday(timestampCal.getTime())) return context.getString(R.string.yesterday);

        // FORMAT_NO_YEAR together with FORMAT_ABBREV_MONTH gives a short month-and-day date, which
        // is enough because the year is the current one.
        return DateUtils.formatDateTime(context, timestampCal.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    public static String getJourneyDateLabelWithYear(Context context, Calendar timestampCal) {
        if (SevenDateUtils.isToday(timestampCal.getTime())) return context.getString(R.string.today);
        else if (isYesterday(timestampCal.getTime())) return context.getString(R.string.yesterday);

        return DateUtils.formatDateTime(context, timestampCal.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static Calendar setCalToStartOfDay(Calendar cal) {
        return SevenDateUtils.setCalToStartOfDay(cal);
    }

    public static boolean isInFuture(Date date){
        Date now = new Date();
        return date.getTime() > now.getTime();
    }

    public static boolean isLessThan24hFromNow(Date timestamp) {
        return daysBetweenDates(timestamp, new Date()) == 0;
    }

    public static boolean isLessThan24hFromYesterday(Date timestamp) {
        return daysBetweenDates(new Date(System.currentTimeMillis() - getDayInMillis()), timestamp) == 0;
    }

    /**
     * Checks if two timestamps (in millis) are within an 24h period of time
     */
    public static boolean isLessThan24hBetween(long time1, long time2) {
        return SevenDateUtils.isLessThan24hBetween(time1, time2);
    }

    public static boolean isLessThan24hBetween(Date date1, Date date2) {
        return SevenDateUtils.isLessThan24hBetween(date1, date2);
    }

    /**
     * One Calendar is reused: week and year of date1 are read before it is reset to date2.
     */
    public static boolean isSameWeek(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        int week1 = cal1.get(Calendar.WEEK_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);

        cal1.setTime(date2);
        int week2 = cal1.get(Calendar.WEEK_OF_YEAR);
        int year2 = cal1.get(Calendar.YEAR);

        return year1 == year2 && week1 == week2;
    }

    public static boolean isSameYear(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static boolean isYesterday(Date date) {
        // Yesterday means the same calendar day as exactly 24 hours before now, as
        // SevenDateUtils.isSameDay judges it.
        return SevenDateUtils.isSameDay(date, new Date(System.currentTimeMillis() - getDayInMillis()));
    }

    public static int getHourOfDayFromTimestamp(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    //Returns a Calendar day of week (1 = sunday ... 7 = saturday) for an index counted from the given first day of the week
    public static int getDayFromDayIndex(int dayOfWeek, int firstDayOfTheWeek) {
        // The index starts at 0 on the given first day. Example with Monday (2): index 0 gives
        // (0+2-1)%7+1 = 2, Monday, and index 6 gives (6+1)%7+1 = 1, Sunday.
        return (dayOfWeek + firstDayOfTheWeek - 1) % 7 + 1;
    }

    //First day of the week is Monday by default
    public static int getDayFromDayIndex(int dayOfWeek) {
        return getDayFromDayIndex(dayOfWeek, 2);
    }


    /**
     * In 24-hour mode the hour is not padded, so 9:05 prints "9:05". In 12-hour mode hours 12 to
     * 23 drop by 12 and an hour of 0 becomes 12. Examples: 0:30 prints "12:30" with the morning
     * marker, 12:15 prints "12:15" with the afternoon marker, and 13:00 prints "1:00".
     */
    public static String getLocalFormattedTimeOfDay(Context context, TimeOfDay time) {
        int hour = time.getHour();
        int minutes = time.getMinute();

        if (android.text.format.DateFormat.is24HourFormat(context)) {
            return String.format("%d:%02d", hour, minutes);
        }

        String amPmMarker;
        if (hour < 12) {
            amPmMarker = context.getString(R.string.morning_abbreviation);
        } else {
            hour = hour - 12;
            amPmMarker = context.getString(R.string.afternoon_abbreviation);
        }
        if (hour == 0) {
            hour = 12;
        }

        return String.format("%d:%02d %s", hour, minutes, amPmMarker);
    }
}
