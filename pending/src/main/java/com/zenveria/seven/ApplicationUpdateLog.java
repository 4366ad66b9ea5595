/*
 * Keeps a list of version transitions in AppPreferences and answers install-history questions from
 * it. addToApplicationLog appends entries in order, so the first entry serves as the install time
 * for installedBeforeTimestamp and isDay1or3SinceInstall, and more than one entry marks an
 * updating user. Every reader goes through getApplicationUpdateLog, which turns a missing list
 * into an empty one, so no caller has to handle null.
 */
package com.zenveria.seven;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.DateTimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApplicationUpdateLog {

    private int oldVersion;
    private int newVersion;
    private long timestamp;

    /**
     * Describes the generic type ArrayList<ApplicationUpdateLog> as a Gson Type, which a plain
     * class literal cannot express.
     */
    public static transient Type listType = new TypeToken<ArrayList<ApplicationUpdateLog>>() {}.getType();

    public ApplicationUpdateLog(int oldVersion, int newVersion, long timestamp) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        this.timestamp = timestamp;
    }

    /**
     * Reads the whole list, appends one entry and writes the list back; nothing here trims it, so
     * it grows by one entry per call.
     */
    public static void addToApplicationLog(AppPreferences preferences, ApplicationUpdateLog log) {
        List<ApplicationUpdateLog> applicationUpdateLog = getApplicationUpdateLog(preferences);

        applicationUpdateLog.add(log);
        preferences.setApplicationUpdateLog(applicationUpdateLog);
    }

    @NonNull
    private static List<ApplicationUpdateLog> getApplicationUpdateLog(AppPreferences preferences) {
        List<ApplicationUpdateLog> applicationUpdateLog = preferences.getApplicationUpdateLog();
        if(applicationUpdateLog == null) applicationUpdateLog = new ArrayList<>();
        return applicationUpdateLog;
    }

    /**
     * Matches either end of any transition; an entry from 0 to 918149 makes both
     * hadVersion(918149) and hadVersion(0) return true.
     */
    public static boolean hadVersion(AppPreferences preferences, int version) {
        List<ApplicationUpdateLog> applicationUpdateLog = getApplicationUpdateLog(preferences);

        for (ApplicationUpdateLog log : applicationUpdateLog) {
            if(log.oldVersion == version || log.newVersion == version) return true;
        }
        return false;
    }

    /**
     * Only the first entry counts, so later updates never change the answer; an empty log returns
     * false.
     */
    public static boolean installedBeforeTimestamp(AppPreferences preferences, long timestamp) {
        List<ApplicationUpdateLog> applicationUpdateLog = getApplicationUpdateLog(preferences);

        if(applicationUpdateLog.isEmpty()) return false;

        ApplicationUpdateLog entry = applicationUpdateLog.get(0);
        return entry.timestamp < timestamp;
    }

    public static boolean isDay1or3SinceInstall(AppPreferences preferences) {
        List<ApplicationUpdateLog> applicationUpdateLog = getApplicationUpdateLog(preferences);
        if(applicationUpdateLog.isEmpty()) return false;

        ApplicationUpdateLog entry = applicationUpdateLog.get(0);
        long installTimestamp = entry.timestamp;

        // Checks now against two points, install plus 86,400,000 ms and install plus 259,200,000
        // ms, each judged by DateTimeUtils.isLessThan24hBetween; an empty log has already returned
        // false above.
        return DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), installTimestamp + 86400000L) ||
                DateTimeUtils.isLessThan24hBetween(System.currentTimeMillis(), installTimestamp + (3 * 86400000L));

    }

    /**
     * A single first-run entry gives false; any later version transition adds a second entry and
     * makes this true.
     */
    public static boolean isUpdatingUser(AppPreferences preferences) {
        List<ApplicationUpdateLog> applicationUpdateLog = getApplicationUpdateLog(preferences);
        return applicationUpdateLog.size() > 1;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
