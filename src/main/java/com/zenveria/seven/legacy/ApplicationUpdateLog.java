/*
 * Records each app version change as an entry holding the old version code, the new one and the
 * time of the change, and keeps all entries as one list in AppPreferences. addToApplicationLog
 * reads the stored list, appends to it and writes the whole list back, so entries stay in the
 * order they were added. The static queries read the same list, treat a missing list as empty, and
 * use the first entry as the install record.
 */
package com.zenveria.seven.legacy;

import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApplicationUpdateLog {
    private int oldVersion;
    private int newVersion;
    private long timestamp;

    public int getNewVersion() {
        return newVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ApplicationUpdateLog(int oldVersion, int newVersion, long timestamp) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        this.timestamp = timestamp;
    }

    public static void addToApplicationLog(AppPreferences prefs, ApplicationUpdateLog logEntry) {
        List<ApplicationUpdateLog> log = getApplicationUpdateLog(prefs);

        log.add(logEntry);

        prefs.setApplicationUpdateLog(log);
    }

    private static List<ApplicationUpdateLog> getApplicationUpdateLog(AppPreferences prefs) {
        List<ApplicationUpdateLog> log = prefs.getApplicationUpdateLog();

        if (log != null)
            return log;
        else
            return new ArrayList<>();
    }

    /**
     * Matches either side of an entry, so a version counts if the app was ever updated from it or
     * to it.
     */
    public static boolean hadVersion(AppPreferences prefs, int versionCode) {
        List<ApplicationUpdateLog> log = getApplicationUpdateLog(prefs);

        for (ApplicationUpdateLog entry : log) {
            if (entry.oldVersion == versionCode || entry.newVersion == versionCode) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares only the first entry's time, taken as the install time; an empty log gives false.
     */
    public static boolean installedBeforeTimestamp(AppPreferences prefs, long timestamp) {
        List<ApplicationUpdateLog> log = getApplicationUpdateLog(prefs);

        if (log.isEmpty()) {
            return false;
        }

        return log.get(0).timestamp < timestamp;
    }

    public static boolean isDay1or3SinceInstall(AppPreferences prefs) {
        List<ApplicationUpdateLog> log = getApplicationUpdateLog(prefs);

        if (log.isEmpty()) {
            return false;
        }

        long timestampInstalledAt = log.get(0).timestamp;

        // Builds the two reference points one day and three days after the first entry. Each one
        // is passed with the current time to DateTimeUtils.isLessThan24hBetween, and the method
        // returns true if either check passes.
        long twentyFourHoursAfterInstall = timestampInstalledAt + TimeUnit.DAYS.toMillis(1);
        long seventyTwoHoursAfterInstall = timestampInstalledAt + TimeUnit.DAYS.toMillis(3);

        boolean isOneDay = DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), twentyFourHoursAfterInstall);
        boolean isThreeDays = DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), seventyTwoHoursAfterInstall);

        return isOneDay || isThreeDays;
    }

    public static boolean isUpdatingUser(AppPreferences prefs) {
        List<ApplicationUpdateLog> log = getApplicationUpdateLog(prefs);

        // More than one entry means at least one change was recorded after the first one.
        return log.size() > 1;
    }

    /**
     * TypeToken keeps the generic ArrayList<ApplicationUpdateLog> type, which Gson needs because a
     * plain class literal loses the element type.
     */
    public static transient Type listType = new TypeToken<ArrayList<ApplicationUpdateLog>>(){}.getType();
}
