package com.zenveria.seven.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.zenveria.seven.R;
import com.zenveria.seven.service.notifications.reminder.TimeOfDay;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for dates, durations and labels. Unless a method takes an isLocal flag or reads
 * in UTC, calendars use the device's default time zone and locale, so results follow the device
 * settings.
 */
public class DateTimeUtils {
    /**
     * A fixed 86,400,000 ms. A calendar day across a daylight-saving change can be an hour shorter
     * or longer, so subtracting this does not always land on the same clock time.
     */
    public static long DAY_IN_MS = 24 * 60 * 60 * 1000;

    /**
     * Adds seven calendar days in the device zone, so the local clock time is kept across a
     * daylight-saving change, unlike adding 7 * DAY_IN_MS.
     */
    public static Date addOneWeek(Date dateIn) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateIn);
        cal.add(Calendar.DATE, 7);
        return cal.getTime();
    }


    /**
     * Compares local day starts, so time of day is ignored. If now is Wednesday 10:00, the mark is
     * last Wednesday 00:00: a timestamp on last Thursday gives diff 1 and counts, one on last
     * Wednesday gives 0 and does not. Future timestamps also give a positive diff.
     */
    public static boolean isWithinLastWeek(Date timestamp){
        Date lastWeek = new Date(System.currentTimeMillis() - (DAY_IN_MS * 7));

        long lastWeekMark = getDayStart(lastWeek.getTime(), true);
        long timestampMark = getDayStart(timestamp.getTime(), true);
        long diff = (timestampMark - lastWeekMark) / getDayInMillis();
        boolean isWithin = diff > 0;
        return isWithin;
    }

    /**
     * True uses the device zone, false uses UTC. Each call returns a new calendar set to the
     * current time.
     */
    public static Calendar getCalendar(boolean isLocal) {
        Calendar cal;
        if (isLocal) {
            cal = Calendar.getInstance();
        } else {
            cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        }
        return cal;
    }

    /**
     * Pattern letters follow android.text.format.DateFormat, and the time is shown in the device
     * zone.
     */
    public static String convertDate(long timestamp, String dateFormat) {
        return DateFormat.format(dateFormat, timestamp).toString();
    }

    /**
     * "Since" and the date of the timestamp (epoch milliseconds) in the device's medium date
     * format; empty for a timestamp of 0 or less, when nothing has happened yet.
     */
    public static String getSinceDateFromTimestamp(Context context, long timestamp) {
        if (timestamp <= 0) return "";
        return context.getString(R.string.since_date, DateFormat.getMediumDateFormat(context).format(new Date(timestamp)));
    }


    /**
     * Method that gets the time of day from 0 to 23 for a time stamp
     *
     * @param timestamp time stamp UTC
     * @return hour of day from 0  to 23
     */
    public static int getHourOfDayFromTimestamp(long timestamp) {
        // The timestamp is epoch milliseconds, but the hour is read in the device zone. The UTC
        // variant gives the UTC hour for the same instant.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * Method that gets the time of day from 0 to 23 for a time stamp
     *
     * @param timestamp time stamp UTC
     * @return hour of day from 0  to 23
     */
    public static int getHourOfDayFromTimestampUTC(long timestamp) {
        Calendar cal = Calendar.getInstance();
        // Read in UTC, so for the same instant this differs from getHourOfDayFromTimestamp by the
        // device's UTC offset.
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(timestamp);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return hour;
    }


    /**
     * Reads the field in UTC.
     */
    public static int getValueForField(int field, long date) {
        return getValueForField(field, date, false);
    }

    /**
     * Method that gets a value from a specific field from <link>Calendar</link> class
     * @param field one of the fields from Calendar class
     * @param date time stamp UTC
     * @param local is this local time?
     * @return value for given field
     */
    public static int getValueForField(int field, long date, boolean local) {
        // Example: Calendar.DAY_OF_WEEK returns 1 (Sunday) through 7 (Saturday), taken in the
        // chosen zone.
        Calendar cal = getCalendar(local);
        cal.setTimeInMillis(date);
        return cal.get(field);
    }


    /**
     * @param seconds
     * @return "MM:SS"
     */
    public static String getMinutesSecondsFromSeconds(int seconds) {
        // Whole hours are dropped: 3725 s gives "02:05", not "62:05".
        int minutes = (seconds / 60) % 60;
        int finalSeconds = seconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, finalSeconds);
    }

    /**
     * @param minutes
     * @return "HH:mm"
     */
    public static String getHoursMinutesFromMinutes(int minutes) {
        int hours = (minutes / 60) % 60;
        int finalMinutes = minutes % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", hours, finalMinutes);
    }

    /**
     * @param seconds
     * @param hoursText
     * @param minutesText
     * @return "X hoursText Y minutesText", the hours part only when there are hours
     */
    public static String getHoursMinutesFromSeconds(int seconds, String hoursText, String minutesText) {
        // Leftover seconds are dropped. With "h" and "min", 3725 gives "1 h 2 min" and 59 gives "0
        // min".
        int hours = (seconds / 60) / 60;
        int minutes = (seconds / 60) % 60;

        String hourPart = "";
        String minutesPart = "";

        if (hours > 0) {
            hourPart = hours + " " + hoursText + " ";
        }
        if (minutes >= 0) {
            minutesPart = minutes + " " + minutesText;
        }

        return hourPart + minutesPart;
    }

    /**
     * daysBetweenDates counts whole 24-hour periods truncated toward zero. This is true when the
     * instants are less than 24 h apart in either direction, whatever their calendar days; exactly
     * 24 h gives false.
     */
    static public boolean isLessThan24hBetween(Date date1, Date date2) {
        return daysBetweenDates(date1, date2) == 0;
    }

    static public boolean isLessThan24hBetween(long timestamp1, long timestamp2) {
        return daysBetweenDates(new Date(timestamp1), new Date(timestamp2)) == 0;
    }


    /**
     * The reference is now minus 24 h, so this holds for any date strictly between 48 hours ago
     * and now.
     */
    static public boolean isLessThan24hFromYesterday(Date date) {
        Date yesterday = new Date(System.currentTimeMillis() - getDayInMillis());
        return daysBetweenDates(yesterday, date) == 0;
    }

    static public boolean isLessThan24hFromNow(Date date) {
        return daysBetweenDates(date, new Date()) == 0;
    }

    /**
     * Each time is truncated to whole seconds before subtracting. The result is absolute, so
     * argument order does not matter, and it fits an int for spans up to about 68 years.
     */
    static public int secondsBetweenDates(Date date1, Date date2) {
        return (int) (Math.abs((date1.getTime() / 1000) - (date2.getTime() / 1000)));
    }

    /**
     * Rounds to the nearest minute: 89 s gives 1 and 90 s gives 2.
     */
    static public int minutesBetweenDates(Date date1, Date date2) {
        return (Math.round((float) secondsBetweenDates(date1, date2) / 60));
    }

    /**
     * Rounds to the nearest hour: 5399 s gives 1 and 5400 s gives 2.
     */
    static public int hoursBetweenDates(Date date1, Date date2) {
        return (Math.round((float) secondsBetweenDates(date1, date2) / 3600));
    }

    /**
     * Signed, positive when date2 is later. Counts whole 24-hour periods truncated toward zero, so
     * 47 h gives 1 and -47 h gives -1. Calendar dates and time zones play no part.
     */
    static public int daysBetweenDates(Date date1, Date date2) {
        Instant instant1, instant2;
        instant1 = date1.toInstant();
        instant2 = date2.toInstant();

        return (int) ChronoUnit.DAYS.between(instant1, instant2);
    }

    /**
     * Positive for dates in the past.
     */
    static public int daysFromDate(Date date) {
        return daysBetweenDates(date, new Date());
    }

    static public int monthsFromDate(Date date) {
        return getMonthsBetweenDates(date, new Date());
    }

    static public int daysFromDateFix(Date date) {
        return daysBetweenDates(date, new Date());
    }

    /**
     * Adds one day before dividing: 5 days apart gives 0, 6 gives 1, and 13 gives 2.
     */
    static public int getWeeksBetweenDates(Date date1, Date date2) {
        return (Math.abs(daysBetweenDates(date1, date2)) + 1) / 7;
    }


    /**
     * Calculates number of months between start and end dates
     *
     * @param startDate
     * @param endDate
     * @return Months between dates
     */
    static public int getMonthsBetweenDates(Date startDate, Date endDate) {
        // Only the day of month is compared, not time of day. Example: 15 January to 14 February
        // gives 0, and to 15 February gives 1.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        int diffDay = endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH);
        int diffMonth = (endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH));
        int diffYear = diffMonth + (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12;

        int total = diffYear;

        if (diffDay < 0) {
            int endMax = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int startMax = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            int maxDaysDiff = (endMax + endCalendar.get(Calendar.DAY_OF_MONTH)) - (startMax + startCalendar.get(Calendar.DAY_OF_MONTH));

            if (maxDaysDiff <= 0) {
                total += -1;
            }
        }

        return total;
    }

    /**
     * Calculates number of years between start and end dates
     *
     * @param startDate
     * @param endDate
     * @return Years between dates
     */
    static public int getYearsBetweenDates(Date startDate, Date endDate) {
        // Whole years, one less when the end's month and day come before the start's. From 10
        // March to 9 March three years later gives 2; to 10 March it gives 3.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);

        int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);

        return startCalendar.get(Calendar.MONTH) > endCalendar.get(Calendar.MONTH)
                || (startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                && startCalendar.get(Calendar.DATE) > endCalendar.get(Calendar.DATE)) ? diffYear - 1 : diffYear;
    }


    /**
     * Method that works out the number of months between two dates
     *
     * @param startDate
     * @param endDate
     * @return
     */
    static public int getFirstOfMonthsBetween(Date startDate, Date endDate) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
            return Math.abs(startCal.get(Calendar.MONTH) - endCal.get(Calendar.MONTH));
        } else {
            int years = startCal.get(Calendar.YEAR) - endCal.get(Calendar.YEAR);
            int months = startCal.get(Calendar.MONTH) - endCal.get(Calendar.MONTH);

            return Math.abs(years * 12 + months);
        }
    }

    /**
     * Checks for Monday specifically, whatever the locale's first day of week.
     */
    static public boolean isFirstDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the date is in the future
     *
     * @param date
     * @return
     */
    public static boolean isInFuture(Date date) {
        Date today = new Date();

        return (date.getTime() > today.getTime());
    }

    /**
     * Do these dates occur on the same day?
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Both dates are read in the device zone.
        Calendar cal = Calendar.getInstance();

        cal.setTime(date1);
        int dayOfYear1 = cal.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);

        cal.setTime(date2);
        int dayOfYear2 = cal.get(Calendar.DAY_OF_YEAR);
        int year2 = cal.get(Calendar.YEAR);
        return dayOfYear1 == dayOfYear2 && year1 == year2;
    }

    /**
     * @param timestamp1 time stamp in milliseconds UTC of the day, week or month start/end
     * @param offsetFrom time diff from GMT time
     * @param timestamp2 time stamp in milliseconds UTC of the day, week or month start/end
     * @return is this the same day?
     */
    public static boolean isSameDayCalendar(long timestamp1, int offsetFrom, long timestamp2) {
        // offsetFrom is in milliseconds and is added before reading in UTC, so timestamp1 is read
        // as local time at that offset. timestamp2 is read in the device zone.
        Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal1.setTimeInMillis(timestamp1 + offsetFrom);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timestamp2);

        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        return day1 == day2 && year1 == year2;
    }

    /**
     * Are these dates in the same week of the year?
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameWeek(Date date1, Date date2) {
        // Week numbers follow the default locale's first day of week.
        Calendar cal1 = Calendar.getInstance();

        cal1.setTime(date1);
        int weekOfYear1 = cal1.get(Calendar.WEEK_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);

        cal1.setTime(date2);
        int weekOfYear2 = cal1.get(Calendar.WEEK_OF_YEAR);
        int year2 = cal1.get(Calendar.YEAR);

        return year1 == year2 && weekOfYear1 == weekOfYear2;
    }

    public static boolean isSameYear(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isYesterday(Date date) {
        // Now minus a fixed 24 h, then compared by calendar day in the device zone.
        Date yesterday = new Date(System.currentTimeMillis() - getDayInMillis());
        return isSameDay(date, yesterday);
    }

    public static long getDayInMillis() {
        return DAY_IN_MS;
    }

    /**
     * Method that offsets a timestamp in UTC to the beginning of the day timestamp
     *
     * @param timestamp time stamp milliseconds UTC
     * @return time stamp milliseconds UTC for the beginning of the day
     */
    public static long getDayStart(long timestamp) {
        return getDayStart(timestamp, false);
    }

    /**
     * Method that offsets a timestamp either from UTC/GMT or local time zone to the beginning of the day timestamp
     *
     * @param timestamp time stamp milliseconds UTC
     * @param isLocal      UTC or local time
     * @return time stamp milliseconds UTC for the beginning of the day
     */
    public static long getDayStart(long timestamp, boolean isLocal) {
        // Midnight of the day in the chosen zone. For 23:30 UTC seen from a UTC+2 zone, isLocal
        // true gives the next local day's midnight, and false gives the UTC day's midnight.
        Calendar cal = getCalendar(isLocal);
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * Method that moves a timestamp to the first day of the week it falls in
     *
     * @param timestamp time stamp milliseconds UTC
     * @return time stamp for the first day of the week at the same time of day
     */
    public static long getWeekStart(long timestamp) {
        return getWeekStart(timestamp, false);
    }

    /**
     * Method that moves a timestamp to the first day of the week it falls in
     *
     * @param timestamp      time stamp milliseconds UTC
     * @param isLocal        UTC if false
     * @return time stamp for the first day of the week at the same time of day
     */
    public static long getWeekStart(long timestamp, boolean isLocal) {
        // Only the day of week changes, so the time of day is kept. The first day comes from the
        // default locale, even for the UTC calendar, and the result is never later than the input.
        Calendar cal = getCalendar(isLocal);
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return cal.getTimeInMillis();
    }

    /**
     * @param timestamp time stamp in milliseconds UTC of the day, week or month start/end
     * @return time stamp for the end of day
     */
    public static long getDayEnd(long timestamp) {
        return getDayEnd(timestamp, false);
    }

    /**
     * @param timestamp time stamp in milliseconds UTC of the day, week or month start/end
     * @param isLocal      UTC if false
     * @return time stamp for the end of day
     */
    public static long getDayEnd(long timestamp, boolean isLocal) {
        // 23:59:59.999, so an inclusive range from getDayStart to this covers the whole day.
        Calendar cal = getCalendar(isLocal);
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    /**
     * @param timestamp calendar holding the time to label
     * @return a label for a timestamp as a String
     */
    public static String getDateLabel(Context context, Calendar timestamp) {
        // "dd" pads the day, so the 5th prints as "05". The time uses the locale's short style.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());
        java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
        String formattedTime = timeFormat.format(timestamp.getTime());

        if (isToday(timestamp.getTime())) {
            return context.getString(R.string.today) + ", " + formattedTime;
        }
        if (isYesterday(timestamp.getTime())) {
            return context.getString(R.string.yesterday) + ", " + formattedTime;
        }

        return sdf.format(timestamp.getTime()) + ", " + formattedTime;
    }

    public static String getJourneyDateLabel(Context context, Calendar timestamp) {
        // Labels from another year take the path with a year, though today and yesterday are still
        // checked there.
        boolean displayYear = !isSameYear(timestamp.getTime(), Date.from(Instant.now()));

        if (displayYear) {
            return getJourneyDateLabelWithYear(context, timestamp);
        }

        if (isToday(timestamp.getTime())) {
            return context.getString(R.string.today);
        }
        if (isYesterday(timestamp.getTime())) {
            return context.getString(R.string.yesterday);
        }
        // Same year: abbreviated month, no year.
        return DateUtils.formatDateTime(
                context, timestamp.getTimeInMillis(),
                DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH
        );
    }

    public static String getJourneyDateLabel(Context context, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return getJourneyDateLabel(context, cal);
    }

    public static String getJourneyDateLabelWithYear(Context context, Calendar timestamp) {
        if (isToday(timestamp.getTime())) {
            return context.getString(R.string.today);
        }
        if (isYesterday(timestamp.getTime())) {
            return context.getString(R.string.yesterday);
        }
        return DateUtils.formatDateTime(
                context, timestamp.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
        );
    }

    /**
     * Extracts short-hand time from date. Using default system format and settings.
     *
     * @param date
     * @return time string formatted for quick display
     */
    public static String getShortTimeFromTimestamp(Date date) {
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(date);
    }

    /**
     * @param dayIndex [0 - 6]:
     *                 0 = Monday
     *                 1 = Tuesday
     *                 2 = Wednesday
     *                 3 = Thursday
     *                 4 = Friday
     *                 5 = Saturday
     *                 6 = Sunday
     * @return [1 - 7]
     * 1 = Sunday
     * 2 = Monday
     * 3 = Tuesday
     * 4 = Wednesday
     * 5 = Thursday
     * 6 = Friday
     * 7 = Saturday
     */
    public static int getDayFromDayIndex(int dayIndex) {
        return getDayFromDayIndex(dayIndex, Calendar.MONDAY);
    }

    /**
     * @param dayIndex       [0 - 6]
     *                       0 -> 1st day of week
     *                       6 -> last day of week
     * @param locFirstDayWeek firs day of the week based on the system calendar settings
     * @return [1 - 7]
     * 1 = Sunday
     * 2 = Monday
     * 3 = Tuesday
     * 4 = Wednesday
     * 5 = Thursday
     * 6 = Friday
     * 7 = Saturday
     */
    public static int getDayFromDayIndex(int dayIndex, int locFirstDayWeek) {
        // Valid for dayIndex 0–6 and a first day 1–7. With Calendar.MONDAY (2), index 0 gives 2
        // (Monday) and index 6 gives (6 + 1) % 7 + 1 = 1 (Sunday).
        return (dayIndex + (locFirstDayWeek - 1)) % 7 + 1;
    }

    /**
     * @param dayIndex day of week as in Calendar.DAY_OF_WEEK [1 - 7]:
     *                 1 = Sunday
     *                 2 = Monday
     *                 3 = Tuesday
     *                 4 = Wednesday
     *                 5 = Thursday
     *                 6 = Friday
     *                 7 = Saturday
     * @return [Mon, Tue, Wed, Thu, etc]
     */
    public static String getDayName(int dayIndex) {
        return getDayName(dayIndex, "E");
    }

    /**
     * @param dayIndex day of week as in Calendar.DAY_OF_WEEK [1 - 7]:
     *                 1 = Sunday
     *                 2 = Monday
     *                 3 = Tuesday
     *                 4 = Wednesday
     *                 5 = Thursday
     *                 6 = Friday
     *                 7 = Saturday
     * @param pattern  SimpleDateFormat pattern for the day name
     * @return the day name formatted with the pattern
     */
    public static String getDayName(int dayIndex, String pattern) {
        // Only DAY_OF_WEEK is set on today's calendar, so the date moves within the current week.
        // Only the day name is printed, so the week does not matter.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(Calendar.DAY_OF_WEEK, dayIndex);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static String getDayNameFirstLetter(int dayIndex) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(Calendar.DAY_OF_WEEK, dayIndex);
        // "EEEEE" is the narrow form of the day name.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEEE", Locale.getDefault());
        return sdf.format(cal.getTime());
    }

    public static int getDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Duration is in seconds. Examples: 45 gives "45 <seconds>", 120 gives "2 <minutes>", 3600
     * gives "1 <hour>", and 3900 gives "1 <hour> 05 <minutes>". Past an hour, leftover seconds are
     * dropped.
     */
    @SuppressLint("DefaultLocale")
    public static String getStandardTimeForDuration(Context c, int duration) {
        if (duration == 0) {
            return "- ";
        }

        if (duration < 60) {
            return String.format("%1$01d %2$s", duration, c.getString(R.string.seconds));
        }

        if (duration < 3600) {
            int seconds = duration % 60;
            if (seconds == 0) {
                return
                        String.format(
                                "%1$01d %2$s", (duration / 60), c.getString(R.string.minutes)
                        );
            } else {
                return
                        String.format(
                                "%1d:%2d %3$s", (duration / 60), seconds, c.getString(R.string.minutes)
                        );
            }
        }

        int minutes = (duration % 3600) / 60;
        if (minutes == 0) {
            return
                    String.format(
                            "%1$01d %2$s", (duration / 3600), c.getResources().getQuantityString(R.plurals.hours_pure, duration / 3600)
                    );
        } else {

            return
                    String.format(
                            "%1$01d %3$s %2$02d %4$s", (duration / 3600), (minutes), c.getResources().getQuantityString(R.plurals.hours_pure, duration / 3600), c.getResources().getQuantityString(R.plurals.minutes_pure, minutes)
                    );
        }
    }

    /**
     * Same thresholds as getStandardTimeForDuration, with wording from string resources. Past an
     * hour seconds are dropped: 3630 takes the hours-and-minutes form with 0 minutes.
     */
    @SuppressLint("DefaultLocale")
    public static String getTimeForDuration(Context c, int duration) {
        if (duration == 0) {
            return "- " + c.getString(R.string.short_minutes);
        }

        if (duration < 60) {
            return c.getResources().getString(R.string.seconds_interval, duration);
        }

        if (duration < 3600) {
            int seconds = duration % 60;
            if (seconds == 0) {
                return c.getResources().getString(R.string.minutes_interval, (duration / 60));
            } else {
                return c.getResources().getString(R.string.minutes_seconds_interval, (duration / 60), seconds);
            }
        }

        int remainingSeconds = duration % 3600;
        if (remainingSeconds == 0) {
            return c.getResources().getString(R.string.hours_interval, (duration / 3600));
        } else {
            return c.getResources().getString(R.string.hours_minutes_interval, (duration / 3600), remainingSeconds / 60);
        }
    }

    /**
     * Shows only the largest nonzero unit, truncated. 90,061 s gives 1 day, 3599 gives 59 minutes,
     * and 0 gives 0 seconds.
     */
    static public String getCountdownSimple(Context context, int durationInSeconds) {
        int seconds = durationInSeconds % 60;
        int minutes = (durationInSeconds / 60) % 60;
        int hours = (durationInSeconds / 3600) % 24;
        int days = (durationInSeconds / 3600) / 24;

        if (days > 0) {
            return String.format(context.getString(R.string.days_long_interval), days);
        } else if (hours > 0) {
            return String.format(context.getString(R.string.hours_long_interval), hours);
        } else if (minutes > 0) {
            return String.format(context.getString(R.string.minutes_long_interval), minutes);
        } else if (seconds >= 0) {
            return String.format(context.getString(R.string.seconds_long_interval), seconds);
        }

        return context.getString(R.string.empty_interval);
    }

    /**
     * Shows every unit from the largest nonzero one down: 3725 gives 1 h 2 min 5 s. Zero or
     * negative input gives empty_interval. The argument is a duration in seconds.
     */
    static public String getCountdownFromTimestamp(Context context, int durationInSeconds) {
        int seconds = durationInSeconds % 60;
        int minutes = (durationInSeconds / 60) % 60;
        int hours = (durationInSeconds / 3600) % 24;
        int days = (durationInSeconds / 3600) / 24;

        if (days > 0) {
            return String.format(context.getString(R.string.days_hours_minutes_seconds_interval), days, hours, minutes, seconds);
        } else if (hours > 0) {
            return String.format(context.getString(R.string.hours_minutes_seconds_interval), hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format(context.getString(R.string.minutes_seconds_interval), minutes, seconds);
        } else if (seconds > 0) {
            return String.format(context.getString(R.string.seconds_interval), seconds);
        }

        return context.getString(R.string.empty_interval);
    }

    /**
     * Month name in the default locale. The day is not padded.
     */
    static public String getSimpleDateFromTimestamp(long timestamp) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    static public String getWeekDateFromTimestamp(long timestamp) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        Date dateObj = new Date(timestamp);
        return format.format(dateObj);
    }

    /**
     * Given a timestamp calculates how long ago it was
     *
     * @param c      context
     * @param oldest timestamp
     * @return e.g. "just now", "5 minutes ago", "Today, 10:30"
     */
    static public String getTimeAgoFromTimestamp(Context c, Date oldest) {
        // Style 2 is java.text.DateFormat.MEDIUM.
        return getTimeAgoFromTimestamp(c, oldest, 2);
    }

    /**
     * Given a timestamp calculates how long ago it was
     *
     * @param c                        context
     * @param oldest                   timestamp
     * @param dateFormatDateInstanceStyle date format style from DateFormat.getDateInstance().
     * @return e.g. "just now", "5 minutes ago", "Today, 10:30"
     */
    @SuppressLint("SimpleDateFormat")
    static public String getTimeAgoFromTimestamp(Context c, Date oldest, int dateFormatDateInstanceStyle) {
        // A null date is treated as now, so it shows just_now.
        if (oldest == null) {
            oldest = new Date();
        }

        Date now = new Date();

        String relativeDate = "-";

        long diff = now.getTime() - oldest.getTime();

        // toMinutes truncates, so 119 s ago still counts as 1 minute and shows just_now. Dates
        // less than 6 minutes ahead also show just_now; further ahead gives an empty string.
        long diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);

        if (diffMinutes < -5) { //Client time is off here
            return "";
        } else if (diffMinutes < 2) { //Less than two minutes, or client time slightly off
            return c.getString(R.string.just_now);
        } else if (diffMinutes < 60) {
            return c.getResources().getQuantityString(R.plurals.minutes_ago, (int)diffMinutes, (int)diffMinutes);
        } else {
            java.text.DateFormat timeFormat = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTime(oldest);
            String formattedTime = timeFormat.format(cal.getTime());
            if (isToday(oldest)) {
                relativeDate = c.getString(R.string.today) + ", "  + formattedTime;
            } else if (isYesterday(oldest)) {
                relativeDate = c.getString(R.string.yesterday) + ", "  + formattedTime;
            } else if (isWithinLastWeek(oldest)) {
                relativeDate = getWeekDateFromTimestamp(cal.getTimeInMillis()) + ", "  + formattedTime;
            } else {
                // English uses "MMM d". Other languages use the locale date at the given style;
                // the replace collapses a space before the comma when the date text ends with one.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    relativeDate = getSimpleDateFromTimestamp(cal.getTimeInMillis()) + ", "  + formattedTime;
                } else {
                    relativeDate = java.text.DateFormat.getDateInstance(dateFormatDateInstanceStyle, Locale.getDefault()).format(cal.getTime());
                    relativeDate += ", " + formattedTime;
                    relativeDate = relativeDate.replace(" , ", ", ");
                }
            }
            return relativeDate;
        }
    }

    /**
     * Changes the passed calendar in place, in whatever zone it holds, and returns the same
     * object.
     */
    static public Calendar setCalToStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    @SuppressLint("DefaultLocale")
    static public String getLocalFormattedTimeOfDay(Context context, TimeOfDay timeOfDay) {
        String formattedTime;
        int hourOfDay = timeOfDay.getHour();
        int minute = timeOfDay.getMinute();
        // Follows the device's 12/24-hour setting, not the locale. In 24-hour mode the hour is not
        // padded: 7:05.
        boolean is24Hour = android.text.format.DateFormat.is24HourFormat(context);

        if (is24Hour) {
            formattedTime = String.format("%d:%02d", hourOfDay, minute);

        } else {
            // Hours 12–23 get the afternoon label and lose 12, and hours 0 and 12 print as 12. So
            // 0:05 gives "12:05 <morning>", 12:00 gives "12:00 <afternoon>", and 13:30 gives "1:30
            // <afternoon>".
            String amPmLocalized = context.getString(R.string.morning_abbreviation);
            if (hourOfDay >= 12) {
                hourOfDay = hourOfDay - 12;
                amPmLocalized = context.getString(R.string.afternoon_abbreviation);
            }

            if (hourOfDay == 0) hourOfDay = 12;

            formattedTime = String.format("%d:%02d %s", hourOfDay, minute, amPmLocalized);
        }
        return formattedTime;
    }

}
