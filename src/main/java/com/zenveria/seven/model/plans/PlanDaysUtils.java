package com.zenveria.seven.model.plans;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Day maps are keyed by java.util.Calendar day-of-week constants; a missing key or a null value
 * counts as disabled throughout.
 */
public class PlanDaysUtils {

    /**
     * Each call builds a new mutable map, so callers can edit the result without affecting other
     * callers.
     */
    public static Map<Integer, Boolean> getAllDaysAsEnabled() {
        Map<Integer, Boolean> ret = new HashMap<>();
        ret.put(Calendar.MONDAY, true);
        ret.put(Calendar.TUESDAY, true);
        ret.put(Calendar.WEDNESDAY, true);
        ret.put(Calendar.THURSDAY, true);
        ret.put(Calendar.FRIDAY, true);
        ret.put(Calendar.SATURDAY, true);
        ret.put(Calendar.SUNDAY, true);
        return ret;
    }

    /**
     * Monday to Friday enabled, weekend disabled.
     */
    public static Map<Integer, Boolean> getDefaultEnabledDays() {
        Map<Integer, Boolean> ret = new HashMap<>();
        ret.put(Calendar.MONDAY, true);
        ret.put(Calendar.TUESDAY, true);
        ret.put(Calendar.WEDNESDAY, true);
        ret.put(Calendar.THURSDAY, true);
        ret.put(Calendar.FRIDAY, true);
        ret.put(Calendar.SATURDAY, false);
        ret.put(Calendar.SUNDAY, false);
        return ret;
    }

    /**
     * Only Monday, Wednesday and Friday enabled.
     */
    public static Map<Integer, Boolean> getDefaultSkippedEnabledDays() {
        Map<Integer, Boolean> ret = new HashMap<>();
        ret.put(Calendar.MONDAY, true);
        ret.put(Calendar.TUESDAY, false);
        ret.put(Calendar.WEDNESDAY, true);
        ret.put(Calendar.THURSDAY, false);
        ret.put(Calendar.FRIDAY, true);
        ret.put(Calendar.SATURDAY, false);
        ret.put(Calendar.SUNDAY, false);
        return ret;
    }

    /**
     * Returns the string representing days a week following the logic of:
     * "Daily": when every day is selected, "Weekdays": when only weekdays are selected,
     * "Weekends": when only weekends, "One day a week": if one day selected,
     * "X days a week": in the other cases.
     * @param days Map of days to whether they are enabled.
     * @return String representing the days a week to display.
     */
    public static String getEnabledDaysAsString(@Nullable Map<Integer, Boolean> days) {
        return getEnabledDaysAsString(days, false);
    }
    public static String getEnabledDaysAsString(@Nullable Map<Integer, Boolean> days,
                                                boolean forceEnglish) {
        boolean isDaily = false;
        boolean isWeekdays = false;
        boolean isWeekends = false;
        int daysSum = 0;

        // A null or empty map leaves daysSum at 0, so the "no days selected" string is returned.
        if (days != null && !days.isEmpty()) {
            for (Boolean isEnabled : days.values()) {
                // Every TRUE value is counted, whatever its key, so daysSum is not limited to the
                // seven day keys.
                if (Boolean.TRUE.equals(isEnabled)) {
                    daysSum++;
                }
            }

            // Boolean.TRUE.equals treats a missing key or a null value as not enabled.
            isWeekdays = Boolean.TRUE.equals(days.get(Calendar.MONDAY)) &&
                         Boolean.TRUE.equals(days.get(Calendar.TUESDAY)) &&
                         Boolean.TRUE.equals(days.get(Calendar.WEDNESDAY)) &&
                         Boolean.TRUE.equals(days.get(Calendar.THURSDAY)) &&
                         Boolean.TRUE.equals(days.get(Calendar.FRIDAY));

            isWeekends = Boolean.TRUE.equals(days.get(Calendar.SATURDAY)) &&
                         Boolean.TRUE.equals(days.get(Calendar.SUNDAY));

            isDaily = isWeekdays && isWeekends;
        }

        Resources resources = SevenApplication.getAppContext().getResources();
        // Loads English resources so the label does not follow the device locale.
        if (forceEnglish) {
            resources = CommonUtils.getLocalizedResources(SevenApplication.getAppContext(), Locale.ENGLISH);
        }

        if (daysSum == 0) {

            return resources.getString(R.string.no_days_selected);
        } else if (isDaily) {

            return resources.getString(R.string.daily);
        } else if (isWeekdays && daysSum == 5) {

            return resources.getString(R.string.weekdays);
        } else if (isWeekends && daysSum == 2) {

            return resources.getString(R.string.weekends);
        } else if (daysSum == 1) {

            return resources.getString(R.string.one_day_a_week);
        } else {
            // For example, Monday, Wednesday and Friday give 3 as the format argument.
            int daysInWeek = daysSum;

            return resources.getString(R.string.x_days_a_week, daysInWeek);
        }
    }

    /**
     * Returns a list of all enabled days.
     * @param days Map representing all the days (enabled and disabled)
     * @return List with the only enabled days.
     */
    public static List<Integer> getEnabledDaysOnly(Map<Integer, Boolean> days) {
        List<Integer> ret = new ArrayList<>();

        // The result follows index order 0 to 6 as mapped by getDayFromDayIndex, not the map's
        // iteration order. Keys outside that mapping are ignored. days must be non-null.
        for (int i = 0; i < 7; i++) {
            int day = DateTimeUtils.getDayFromDayIndex(i);
            if (Boolean.TRUE.equals(days.get(day))) {
                ret.add(day);
            }
        }

        return ret;
    }

    /**
     * Calculates the number of enabled days on the passed map.
     * @param days Map from where to calculate the number of enabled days.
     * @return Number of enabled days.
     */
    public static int getNumEnabledDays(Map<Integer, Boolean> days) {
        int ret = 0;

        // A null or empty map gives 0.
        if (days != null && !days.isEmpty()) {
            for (Boolean isEnabled : days.values()) {
                if (Boolean.TRUE.equals(isEnabled)) {
                    ret++;
                }
            }
        }

        return ret;
    }

    /**
     * Check if a given day is enabled.
     * @param days Map from where to make the check.
     * @param day Day to check if is enabled.
     * @return True if the passed day is enabled. False in other case.
     */
    public static boolean isEnabledOnDay(Map<Integer, Boolean> days, @NonNull Integer day) {
        // Unboxes day for the comparisons. Any value that is not a Calendar day constant returns
        // false without a lookup.
        if (days != null && (day == Calendar.MONDAY ||
                             day == Calendar.TUESDAY ||
                             day == Calendar.WEDNESDAY ||
                             day == Calendar.THURSDAY ||
                             day == Calendar.FRIDAY ||
                             day == Calendar.SATURDAY ||
                             day == Calendar.SUNDAY)) {

            return Boolean.TRUE.equals(days.get(day));
        }

        return false;
    }

    /**
     * Sets a new value for a given day on the passed map. This method work as a proxy to avoid
     * errors when setting a new value on the map. This method won't set the passed value if one
     * of the keys is not a valid day of the week.
     * @param days Map to set the new value.
     * @param day Day to set for the new value.
     * @param shouldEnable Value set for the passed day.
     * @return Map with the new value set.
     */
    public static Map<Integer, Boolean> setEnabledPlanDay(Map<Integer, Boolean> days, int day,
                                                          boolean shouldEnable) {

        //Validating the entries on the Map and use it if all are valid
        for (Integer entry : days.keySet()) {
            if (entry == null || (entry != Calendar.MONDAY &&
                                  entry != Calendar.TUESDAY &&
                                  entry != Calendar.WEDNESDAY &&
                                  entry != Calendar.THURSDAY &&
                                  entry != Calendar.FRIDAY &&
                                  entry != Calendar.SATURDAY &&
                                  entry != Calendar.SUNDAY)) {

                // If any existing key is invalid, the map is returned unchanged and the new value
                // is not stored.
                return days;
            }
        }

        // Mutates and returns the same map instance that was passed in.
        days.put(day, shouldEnable);

        return days;
    }
}
