/*
 * Base for channel-specific notification senders: a subclass supplies a channel id and name and
 * creates that channel, and the shared builder and notify methods then post notifications on it
 * through one cached NotificationManager. Static helpers, usable without an instance, check
 * whether notifications are switched off, pick which explanatory dialog to show, request the
 * POST_NOTIFICATIONS runtime permission on Android 13 and later, and set three local reminder
 * flags together.
 */
package com.zenveria.seven.service.notifications;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences;
import com.zenveria.seven.ui.dialog.NotificationAllowDialog;
import com.zenveria.seven.ui.dialog.NotificationMissingDialog;

public abstract class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context base, boolean createNow) {
        super(base);

        // createChannel runs here, before any subclass field initializers, so a subclass whose
        // channel setup reads its own fields passes false and calls createChannel at the end of
        // its own constructor.
        if (createNow) {
            createChannel();
        }
    }
    /**
     * Create the needed channels
     */
    public abstract void createChannel();
    public abstract String getChannelId();
    public abstract String getChannelName();

    /**
     * Create and push the needed notification or set an existing one.
     *
     * @param id a notification id
     * @param builder a builder object with the needed content
     */
    public void notify (int id, NotificationCompat.Builder builder) {
        // On Android 8 and later the builder's channel must already exist or the system does not
        // show the notification; reusing an id replaces the notification already shown under it.
        getManager().notify(id, builder.build());
    }

    public NotificationCompat.Builder getBaseNotificationBuilder() {
        // Binds every notification to the subclass channel and lets the system add its own
        // contextual actions, such as suggested replies.
        return new NotificationCompat.Builder(getApplicationContext(), this.getChannelId())
                .setAllowSystemGeneratedContextualActions(true);
    }

    public NotificationManager getManager() {
        // Looked up once and cached, so later calls return the same manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    public static Boolean checkNotificationPermissionNeed(Context context) {
            // Returns true only on Android 8 or later with notifications switched off for the app;
            // older versions always report false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
                return !areNotificationsEnabled;
            }
            return false;
    }

    public static void getNotificationPermission(Context context, Activity activity, DialogInterface.OnDismissListener onDismissListener, View.OnClickListener settingsClickListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
            if (!areNotificationsEnabled) {
                // If the system wants a rationale, the missing dialog is shown; otherwise Android
                // 13+ gets the allow dialog with the settings listener, and older versions the
                // missing dialog. For example, Android 13 with notifications off and no rationale
                // shows the allow dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.POST_NOTIFICATIONS)) {
                    NotificationMissingDialog.show(context, onDismissListener);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    NotificationAllowDialog.show(context, settingsClickListener, onDismissListener);
                } else {
                    NotificationMissingDialog.show(context, onDismissListener);
                }
            }
        }
    }

    public static void notificationPermissionRequest(Activity activity, int requestCode) {
        // Below Android 13 the permission is not a runtime one, so nothing is requested; the
        // result arrives in the activity's onRequestPermissionsResult with this requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                requestCode);}
    }
    public static void setLocalNotificationPreferences(Context context, boolean isEnabled) {
        ReminderPreferences r = AppPreferences.getInstance(context).getReminderPreferences();
        r.setWorkoutNotificationsEnabled(isEnabled);
        r.setSundayTipEnabled(isEnabled);
        r.setPauseDaysNotificationsEnabled(isEnabled);
        // The changed reminder settings are stored by writing the object back to preferences.
        AppPreferences.getInstance(context).setReminderPreferences(r);

    }
}
