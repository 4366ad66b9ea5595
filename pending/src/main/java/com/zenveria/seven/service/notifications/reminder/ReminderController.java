/*
 * Schedules, cancels and shows the app's reminder notifications. updateReminders reads the daily
 * reminders from preferences and sets them as alarms, while live session reminders are built on
 * the fly for a given time. Each alarm is a broadcast to ReminderAlarmReceiver carrying the type
 * value, which is also the PendingIntent request code, so scheduling a type again replaces its
 * earlier alarm. When the alarm fires, showReminder runs a chain of checks. If all pass,
 * dispatchNotification sets defaultSoundUri, recreates the channel with that sound and posts the
 * notification.
 */
package com.zenveria.seven.service.notifications.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile;
import com.zenveria.seven.model.data.remotemodel.objects.ROProgression;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.plans.PlanDaysUtils;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.broadcastReceivers.ReminderAlarmReceiver;
import com.zenveria.seven.service.notifications.NotificationHelper;
import com.zenveria.seven.ui.activity.SplashActivity;
import com.zenveria.seven.util.AndroidUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import java.util.Calendar;
import java.util.Date;

public class ReminderController extends NotificationHelper {

    public static final String TAG = ReminderController.class.getSimpleName();

    /**
     * Extra keys shared with ReminderAlarmReceiver. The type value goes on both the alarm intent
     * and the notification tap intent; the minutes value goes only on live session alarms.
     */
    public static final String EXTRA_TYPE_VALUE = "com.zenveria.seven.service.notifications.reminder.ReminderController.EXTRA_TYPE_VALUE";
    public static final String EXTRA_MINUTES_VALUE = "com.zenveria.seven.service.notifications.reminder.ReminderController.EXTRA_MINUTES_VALUE";

    /**
     * Set by dispatchNotification just before createChannel, which reads it as the channel sound;
     * it stays null until the first dispatch.
     */
    public Uri defaultSoundUri;

    public ReminderController(Context context) {
        super(context, false);
    }

    public static ReminderController newInstance(Context c){
        return new ReminderController(c);
    }

    @Override
    public String getChannelId() {
        // Used both to delete and to recreate the channel in createChannel.
        return "RemindersId";
    }

    @Override
    public String getChannelName(){
        return "Reminders";
    }

    /**
     * Reschedules the three persisted reminder types. They share one try, so an exception on one
     * skips those after it.
     */
    public void updateReminders(){
        try {
            ReminderPersistence r = AppPreferences.getInstance(getBaseContext())
                    .getRemindersPersistence(getBaseContext());
            setupReminder(r.getReminderByType(Reminder.ReminderType.DAY_CHANGED));
            setupReminder(r.getReminderByType(Reminder.ReminderType.PAUSE_DAYS));
            setupReminder(r.getReminderByType(Reminder.ReminderType.PLAN_WORKOUT));
        }catch (Exception e){
            ErrorHandler.logError(e, TAG, true);
        }
    }

    private void setupReminder(Reminder r) {
        // Cancelling first means a reminder that was switched off loses its old alarm, and an
        // enabled one is rescheduled from scratch.
        cancelReminder(r);
        if (!r.isEnabled()) return;

        Log.d(TAG, "Setup reminder: " + r.getType().getValue());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        // Moves the date forward only when the set time has already passed today. Example at
        // 14:30: a 9:00 reminder (9 < 14) and a 14:15 reminder (same hour, 15 < 30) go to
        // tomorrow, while a 14:30 or 16:00 reminder stays today.
        if (r.getHours() < hours) {
            // This means next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (r.getHours() == hours && r.getMinutes() < minutes) {
            // This means next day
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Hour and minute come from the reminder and seconds are zeroed, keeping the date chosen
        // above.
        calendar.set(Calendar.HOUR_OF_DAY, r.getHours());
        calendar.set(Calendar.MINUTE, r.getMinutes());
        calendar.set(Calendar.SECOND, 0);

        Intent alarmIntent = getIntentForReminder(r);
        PendingIntent pendingIntent = getPendingIntent(alarmIntent,
                r.getType().getValue());
        scheduleReminder(calendar.getTimeInMillis(), r, pendingIntent);
    }

    /**
     * Shows a reminder only when each check passes, in this order: non-null, enabled, today's
     * weekday allowed by the plan days, then a cached profile whose progression has been
     * calculated. DAY_CHANGED leaves early after the weekday check and only signals a day change,
     * with no notification.
     */
    public void showReminder(Reminder reminder){
        if(reminder == null){
            Log.e(TAG, "Error showing reminder. Reminder is null");
            return;
        }

        if(!reminder.isEnabled()){
            Log.e(TAG, "Reminder is disabled. Skipping");
            return;
        }

        // The weekday check applies to every type, live session reminders included.
        if(!PlanDaysUtils.isEnabledOnDay(AppPreferences.getInstance(getBaseContext())
                .getWSConfig().getPlanDays(), Calendar.getInstance().get(Calendar.DAY_OF_WEEK))){
            Log.e(TAG, "Reminder not allowed to fire today. Skipping");
            return;
        }

        if(reminder.getType() == Reminder.ReminderType.DAY_CHANGED){
            Log.d(TAG, "Refresh UI with day changed");
            DataChangeManager.getInstance().onDayChanged();
            return;
        }

        // A missing cached profile, an unparsable one, or a progression without a calculation time
        // each stop here without a notification.
        String profileJson = AppPreferences
                .getInstance(getBaseContext())
                .getMyCachedProfileJson();

        if(profileJson == null){
            Log.e(TAG, "Profile not calculated yet. Skipping showing reminder");
            return;
        }

        ROProfile roProfile = ROProfile.fromString(profileJson);
        if(roProfile == null) {
            Log.e(TAG, "Profile is null. Skipping showing reminder");
            return;
        }

        ROProgression roProgression = roProfile.getProgression();

        if(roProgression == null || roProgression.getCalculatedAt() == null) {
            Log.e(TAG, "Challenge not yet calculated.");
            return;
        }

        Log.d(TAG, "Request show reminder: " + reminder.getType().getValue());

        String message = null;
        PendingIntent intent = null;
        // Default sound for all types except PLAN_WORKOUT, which switches to the short whistle.
        int sound = R.raw.notification_success;

        switch (reminder.getType()){
            case PAUSE_DAYS:
                if(roProgression.isCurrentChallengePaused()){
                    int daysLeft = roProgression.getNumPauseDaysLeftDynamic();
                    // Only exactly 7, 3 or 1 days left give a message. Any other count leaves
                    // message and intent null, so nothing is posted; for example, 5 days left
                    // while paused just logs that conditions were not met.
                    switch (daysLeft){
                        case 7:
                            message = getBaseContext().getString(R.string.pause_days_left_num, 7);
                            break;
                        case 3:
                            message = getBaseContext().getString(R.string.pause_days_left_num, 3);
                            break;
                        case 1:
                            message = getBaseContext().getString(R.string.pause_days_last);
                            break;
                    }

                    intent = message != null ? getPendingIntentForMainActivity(reminder) : null;
                }
                break;
            case PLAN_WORKOUT:
                // No nudge once a workout has been recorded today.
                if(roProgression.anyWorkoutsRecordedToday()){
                    break;
                }

                message = reminder.getMessage();
                intent = getPendingIntentForMainActivity(reminder);
                sound = R.raw.whistle_short;
                break;
            case LIVE_SESSION:
                message = reminder.getMessage();
                intent = getPendingIntentForMainActivity(reminder);
                break;
            case LIVE_SESSION_STARTING:
                message = reminder.getMessage();
                intent = getPendingIntentForMainActivity(reminder);
                break;
            default:
                break;
        }

        // Both must be set; a branch that found nothing to say leaves them null.
        if(message != null && intent != null){
            dispatchNotification(message, intent, reminder.getType(), sound);
        }else {
            Log.d(TAG, " Reminder did not fire: Conditions not met.");
        }
    }

    /**
     * Builds an enabled, unsaved reminder whose hour and minute are the current time. Callers here
     * use only its type, enabled state and message.
     */
    public Reminder getLiveSessionStartingReminder(Context context){
        Calendar calendar = Calendar.getInstance();
        return new Reminder(Reminder.ReminderType.LIVE_SESSION_STARTING,
                true,
                calendar.get(Calendar.HOUR),
                calendar.get(Calendar.MINUTE),
                context.getString(R.string.seconds_until_your_live_session,60) + " \u23F0");
    }

    /**
     * The minutes value is formatted into the message; the receiver passes -1 here when the alarm
     * lacked the minutes extra.
     */
    public Reminder getLiveSessionReminder(int minutesTime){
        Calendar calendar = Calendar.getInstance();
        String message = getBaseContext().getString(R.string.live_session_reminder, minutesTime);
        return new Reminder(Reminder.ReminderType.LIVE_SESSION,
                true,
                calendar.get(Calendar.HOUR),
                calendar.get(Calendar.MINUTE),
                message);
    }

    /**
     * Sets an alarm the given number of seconds from now; nothing is scheduled if context is null.
     */
    public void scheduleLiveSessionIsStartingReminder(int seconds, @Nullable Context context){
         final long nowDate = new Date().getTime();
         final long startDate = nowDate + seconds * 1000;
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(startDate);
         if(context != null) {
             Reminder r = getLiveSessionStartingReminder(context);
             Intent alarmIntent = getIntentForReminder(r);
             PendingIntent pendingIntent = getPendingIntent(alarmIntent, r.getType().getValue());
             scheduleReminder(startDate, r, pendingIntent);
         }
    }

    /**
     * A reminder is built only to get its type, since cancelling matches the alarm by request code
     * and intent target, not by extras.
     */
    public void unscheduleLiveSessionIsStartingReminder(@Nullable Context context) {
        if(context != null){
            Reminder r = getLiveSessionStartingReminder(context);
            cancelReminder(r);
        }
    }

    public void scheduleLiveSessionReminder(Date fireDate, int minutesTime){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fireDate);
        Reminder r = getLiveSessionReminder(minutesTime);
        Intent alarmIntent = getIntentForReminder(r);
        // Carries the minutes so the receiver can rebuild the same message. Cancelling still
        // matches without this extra because PendingIntent matching ignores extras.
        alarmIntent.putExtra(EXTRA_MINUTES_VALUE, minutesTime);
        PendingIntent pendingIntent = getPendingIntent(alarmIntent,
                r.getType().getValue());
        scheduleReminder(fireDate.getTime(), r, pendingIntent);
    }

    /**
     * Opens SplashActivity as a main-activity intent carrying the type value and a flag that is
     * true when the activity counter is nonzero. Every call uses request code 0 with
     * FLAG_UPDATE_CURRENT, so the newest extras also apply to an earlier notification's tap
     * intent.
     */
    private PendingIntent getPendingIntentForMainActivity(Reminder r) {
        Intent notificationIntent = Intent.makeMainActivity(new ComponentName(
                getBaseContext(),
                SplashActivity.class));
        notificationIntent.putExtra(EXTRA_TYPE_VALUE, r.getType().getValue());
        notificationIntent.putExtra("com.zenveria.seven.APP_ALREADY_OPEN",
                SevenApplication.getActivityCounter() != 0);
        return PendingIntent.getActivity(getBaseContext(), 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void scheduleReminder(long triggerAtMillis, Reminder r, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) getBaseContext()
                .getSystemService(Context.ALARM_SERVICE);
        if(alarmManager == null){
            return;
        }

        // Repeated types fire daily at the same wall-clock time. RTC alarms do not wake a sleeping
        // device; they wait until it wakes.
        if(r.getType().isRepeated()){
            alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }else {
            // Other types get exact one-shot alarms. From Android M on, the allow-while-idle
            // variant lets them fire during Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC,
                        triggerAtMillis, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC, triggerAtMillis, pendingIntent);
            }
        }
    }

    /**
     * The alarm intent targets ReminderAlarmReceiver explicitly and carries only the type value.
     */
    private Intent getIntentForReminder(Reminder r){
        Intent alarmIntent = new Intent(getBaseContext(),
                ReminderAlarmReceiver.class);
        alarmIntent.putExtra(EXTRA_TYPE_VALUE, r.getType().getValue());
        return alarmIntent;
    }

    /**
     * Rebuilds the same intent and request code as scheduling, so the cancel hits the alarm set
     * for this type.
     */
    private void cancelReminder(Reminder r) {
        Log.d(TAG, "Cancel reminder: " + r.getType().getValue());
        Intent alarmIntent = getIntentForReminder(r);
        PendingIntent pendingIntent = getPendingIntent(alarmIntent, r.getType().getValue());

        AlarmManager alarmManager = (AlarmManager) getBaseContext()
                .getSystemService(Context.ALARM_SERVICE);
        if(alarmManager == null){
            return;
        }
        alarmManager.cancel(pendingIntent);
    }

    /**
     * The reminder type value is the request code, which gives one alarm slot per type.
     * FLAG_UPDATE_CURRENT keeps an existing PendingIntent and replaces its extras.
     */
    private PendingIntent getPendingIntent(Intent alarmIntent, int type) {
        return PendingIntent.getBroadcast(getBaseContext(),
                type,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void dispatchNotification(String text, PendingIntent intent, Reminder.ReminderType type, int sound){
        Log.d(TAG, "Dispatching reminder " + type.getValue());
        // Must be assigned before createChannel, which reads it to set the channel sound.
        defaultSoundUri = AndroidUtils.getRawResourceUri(getBaseContext(), sound);
        createChannel();
        NotificationCompat.Builder builder = getBaseNotification();
        // Set the Notification UI parameters
        builder.setSmallIcon(R.drawable.ic_notification_white);
        builder.setLargeIcon(BitmapFactory.decodeResource(getBaseContext().getResources(),
                R.drawable.ic_notification_large));
        builder.setColor(ContextCompat.getColor(getBaseContext(), R.color.tint));
        builder.setAutoCancel(true);
        builder.setContentTitle(getBaseContext().getString(R.string.app_name));
        builder.setContentText(text);
        // The builder sound covers versions before Android O; from O on, the channel's sound plays
        // instead.
        builder.setSound(AndroidUtils.getRawResourceUri(getBaseContext(),sound));
        builder.setContentIntent(intent);
        // The type value is passed as the notification id, so each type has its own id.
        notify(type.getValue(), builder);
    }

    @Override
    public void createChannel(){
        // The recreated channel uses the sound set by the current dispatch. When defaultSoundUri
        // is null, the channel keeps the system default sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Delete the channel in case it was created already. It is so that
            // there is no cached notification/channel settings in cache
            getManager().deleteNotificationChannel(getChannelId());
            NotificationChannel notificationChannel = new NotificationChannel(getChannelId(),
                    getChannelName(),
                    NotificationManager.IMPORTANCE_DEFAULT);
                    // Configure the notification channel.
            notificationChannel.enableLights(true);
            if(defaultSoundUri != null) {
                notificationChannel.setSound(defaultSoundUri,
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                                .build());
            }
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(notificationChannel);
        }
    }
}
