/*
 * Receives the alarm broadcasts that ReminderController schedules and turns each one into a
 * reminder to show. It reads the type and minutes extras and maps the type value to a
 * Reminder.ReminderType. It then builds or loads the matching Reminder and hands it to
 * ReminderController.showReminder, which decides whether a notification actually appears.
 */
package com.zenveria.seven.service.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.service.notifications.reminder.ReminderController;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

public class ReminderAlarmReceiver extends BroadcastReceiver {

    public static final String TAG = ReminderAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // -1 marks a missing extra. Only the type is required; the minutes are used just for
        // LIVE_SESSION and stay -1 if absent.
        int typeValue = -1;
        int minutesValue = -1;

        if(intent != null) {
            typeValue = intent.getIntExtra(ReminderController.EXTRA_TYPE_VALUE, -1);
            minutesValue = intent.getIntExtra(ReminderController.EXTRA_MINUTES_VALUE, -1);
        }

        if(typeValue == -1){
            Log.e(TAG, "intent was null or contained no value.");
            return;
        }

        Reminder.ReminderType type = Reminder.getTypeByValue(typeValue);

        if(type == null || context == null) {
            Log.e(TAG, "type got back null or context is null for some bloody reason.");
            return;
        }

        // Any failure while building or showing the reminder is logged rather than thrown out of
        // onReceive.
        try {
            ReminderController r = ReminderController.newInstance(context);
            Reminder reminder;
            switch (type){
                case LIVE_SESSION:
                    reminder = r.getLiveSessionReminder(minutesValue);
                    break;
                // The starting reminder is rebuilt with a fixed message, while the three persisted
                // types are loaded from saved preferences with the user's settings.
                case LIVE_SESSION_STARTING:
                    reminder = r.getLiveSessionStartingReminder(context);
                    break;
                case PLAN_WORKOUT:
                case PAUSE_DAYS:
                case DAY_CHANGED:
                   reminder = AppPreferences.getInstance(context).getRemindersPersistence(context)
                        .getReminderByType(type);
                   break;
                default:
                    return;
            }

            r.showReminder(reminder);

        }catch (Exception e){
            ErrorHandler.logError(e, TAG, true);
        }


    }
}
