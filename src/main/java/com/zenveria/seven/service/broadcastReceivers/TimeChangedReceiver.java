/*
 * Reacts to time and time zone broadcasts. For a signed-in user, every broadcast with an action
 * clears the primary workout snooze, reschedules reminders and rechecks live sessions. A refresh
 * through DataChangeManager.onTimeChanged follows only when the raw zone offset actually changed,
 * or the clock was set by hand with automatic time off. It also needs a counted activity and an
 * initialized manager.
 */
package com.zenveria.seven.service.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.livesession.LiveSessionsFetcher;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.notifications.reminder.schedulers.ReminderScheduler;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.exceptions.RealmError;

import java.util.Calendar;

public class TimeChangedReceiver extends BroadcastReceiver {
    public static final String TAG = TimeChangedReceiver.class.getSimpleName();

    public final boolean isAutoTimeDisabled(Context context) {
        // Reads the AUTO_TIME key through Settings.System; the value "0" means automatic time is
        // off, and a missing value returns false.
        String time = Settings.System.getString(context.getContentResolver(), Settings.Global.AUTO_TIME);
        return time != null && time.equals("0");
    }

    public final boolean checkTimezoneChanged(Context context) {
        // Compares the raw offset, which leaves out daylight saving, with the stored one and
        // stores the new value when they differ. Example: with 0 stored and the device now at
        // UTC+2 the offset is 7200000, so it saves that and returns true, and a second call
        // returns false.
        int lastOffset = AppPreferences.getInstance(context).getLatestOffset();
        int currentOffset = Calendar.getInstance().getTimeZone().getRawOffset();

        if (lastOffset != currentOffset) {
            AppPreferences.getInstance(context).setLatestOffset(currentOffset);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive called");
        if (context == null || intent == null || intent.getAction() == null) return;

        try {
            // A RealmError from the user lookup or from these calls is swallowed, and the refresh
            // check below still runs.
            if (UserManager.newInstance().getCurrentUser() != null) {
                AppPreferences.getInstance(context).clearPrimaryWorkoutSnooze();
                ReminderScheduler.getInstance(context).rescheduleAllReminders();
                LiveSessionsFetcher.getInstance(ApiCoordinator.getInstance(context)).verifyLiveSessions();
            }
        } catch (RealmError ignored) {}


        final String action = intent.getAction();
        // Any action other than these two leaves this false, so only the reminder work above
        // happens.
        boolean shouldForceRefresh = false;

        try {
            if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                shouldForceRefresh = checkTimezoneChanged(context);
            } else if (action.equals("android.intent.action.TIME_SET")) {
                shouldForceRefresh = isAutoTimeDisabled(context);
            }
        } catch (Exception ignored) {}

        if (shouldForceRefresh && SevenApplication.getActivityCounter() > 0 && DataChangeManager.getInstance().isInitialized()) {
            try {
                DataChangeManager.getInstance().onTimeChanged();
            } catch (Exception e) {
                ErrorHandler.logError(e, TAG, true);
            }
        }
    }
}
