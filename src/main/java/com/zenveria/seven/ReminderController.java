/*
 * Schedules and shows three daily reminder notifications tied to the 7-month challenge. init
 * stores the context and preferences and registers on the event bus once. rescheduleReminders then
 * sets a repeating alarm for each reminder while a challenge is active. It runs on a
 * challenge-start event, on a reminder preference change, from updateReminders, and after boot.
 * Each alarm broadcasts to ReminderAlarmReceiver with the Reminder parceled in the intent. The
 * receiver updates progress, re-inits the singleton and calls showReminder, which decides from the
 * reminder id and challenge state whether to notify or to cancel that reminder's alarm.
 */
package com.zenveria.seven;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.zenveria.seven.app.MainActivity;
import com.zenveria.seven.domain.model.SevenMonthChallenge;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.reminder.Reminder;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.service.notifications.reminder.SevenNotificationChannelIds;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.util.AndroidUtils;
import com.squareup.otto.Subscribe;

import java.util.Calendar;

import org.joda.time.DateTime;

public class ReminderController {
    private static final String TAG = ReminderController.class.getSimpleName();
    private Context context;

    /**
     * Each id also serves as the alarm request code and the notification id, so each reminder owns
     * one alarm and one notification slot.
     */
    public static final int REMINDER_LOST_A_HEART_ID = 1;
    public static final int REMINDER_EVERY_DAY_ID = 2;
    public static final int REMINDER_WHEN_LAZY_ID = 3;
    private static ReminderController instance;

    static {
        // The instance is created eagerly, but it has no context until init runs.
        instance = new ReminderController();
    }

    public static ReminderController getInstance() {
        return instance;
    }

    private AppPreferences preferences;

    private ReminderController() {

    }

    public void init(Context context, AppPreferences preferences) {
        // Registers only on the first call: the bus refuses an object registered twice, and the
        // alarm receiver calls init again in a process where it may already have run.
        if (this.context == null) EventBus.getBus().register(this);
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Reschedules the three reminders after their settings changed (ActivitySettingsReminder),
     * on the application context (init runs first, as nothing else in this process may have).
     */
    public void updateReminders(Context context) {
        init(context.getApplicationContext(), AppPreferences.getInstance(context));
        rescheduleReminders();
    }

    /**
     * The program's 7-month challenge (its progression), or null while none has been started.
     */
    private SevenMonthChallenge getCurrentChallenge() {
        SevenMonthChallenge challenge = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge();
        // A blank challenge becomes null, so callers can treat "no challenge started" as a simple
        // null check.
        return challenge.isChallengeBlank() ? null : challenge;
    }

    public void setupReminder(Reminder reminder) {
        // Cancelling first means a disabled reminder loses its alarm, and re-enabling one replaces
        // the existing alarm rather than adding a second.
        cancelReminder(reminder);

        if (!reminder.isEnabled()) {
            return;
        }
        Log.d(TAG, "Setup reminder: " + reminder.getId());

        // Alarm triggers every 24 hours
        long intervalMillis = 24 * 60 * 60 * 1000;

        // Time when the alarm should fire
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int currentHours = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinutes = cal.get(Calendar.MINUTE);

        // At 18:40, a reminder for 08:15 or 18:30 moves to tomorrow, while 18:40 or 19:00 stays
        // today. The seconds of the current time are kept, because only the hour and minute are
        // set.
        if (reminder.getHours() < currentHours) {
            cal.add(Calendar.DATE, 1);
        } else if (reminder.getHours() == currentHours && reminder.getMinutes() < currentMinutes) {
            cal.add(Calendar.DATE, 1);
        }

        cal.set(Calendar.HOUR_OF_DAY, reminder.getHours());
        cal.set(Calendar.MINUTE, reminder.getMinutes());

        PendingIntent pending = createReminderIntent(reminder);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a reminder that comes due while the device sleeps is
        // delivered once it wakes.
        alarm.setRepeating(AlarmManager.RTC,
                cal.getTimeInMillis(),
                intervalMillis,
                pending);
    }

    public void cancelReminder(Reminder reminder) {
        Log.d(TAG, "Cancel reminder: " + reminder.getId());
        // The intent is rebuilt with the same receiver class and request code, so the alarm
        // manager matches it to the scheduled one; extras play no part in that match.
        PendingIntent pending = createReminderIntent(reminder);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(pending);
    }

    public void showReminder(Reminder reminder) {
        String text = null;
        Log.d(TAG, "Show reminder: " + reminder.getId());
        PendingIntent intent = null;
        // Default notification sound resource; the daily and lazy reminders switch to another one
        // below.
        int soundResourceId = 2131034603;

        SevenMonthChallenge challenge = getCurrentChallenge();

        switch (reminder.getId()) {
            case REMINDER_LOST_A_HEART_ID: {
                if (challenge != null) {
                    int hearts = challenge.getCurrentChallengeHearts();
                    intent = createHeartsIntent();
                    // Only notify when hearts are missing and there was no workout yesterday
                    DateTime yesterday = DateTime.now().minusDays(1);
                    // With 3 or more hearts, or any workout yesterday, text stays null and nothing
                    // is shown. Two or one hearts get their own message. At 0 the message is shown
                    // and the alarm is cancelled. Any other count only cancels the alarm.
                    if (hearts >= 3 || challenge.getNumWorkoutsForDate(yesterday.toDate()) > 0) {
                        break;
                    } else if (hearts == 2) {
                        text = context.getString(R.string.a_heart_lost_two_left);
                    } else if (hearts == 1) {
                        text = context.getString(R.string.two_hearts_lost);
                    } else if (hearts == 0) {
                        text = context.getString(R.string.there_comes_salvation);
                        cancelReminder(reminder);
                    } else { // remove the reminder just in case
                        cancelReminder(reminder);
                        break;
                    }
                } else {
                    // Don't have a challenge yet, remove the reminder
                    cancelReminder(reminder);
                }
                break;
            }
            case REMINDER_EVERY_DAY_ID:
            case REMINDER_WHEN_LAZY_ID: {
                // The daily and lazy reminders show their own stored message, but only while the
                // challenge is active; otherwise the alarm is cancelled.
                if (challenge != null && challenge.isChallengeActive()) {
                    text = reminder.getMessage();
                    intent = createMainActivityIntent();
                    soundResourceId = 2131035091;
                } else {
                    cancelReminder(reminder);
                }
                break;
            }
        }

        // When no text was chosen, nothing is posted; for example, the heart reminder skipped for
        // having full hearts keeps its alarm.
        if (text != null) {
            showNotification(text, intent, reminder.getId(), soundResourceId);
        }
    }

    /**
     * Removes a shown notification; reminder ids double as notification ids, so a reminder id
     * clears that reminder.
     */
    public void clearNotifications(int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * The notification uses the reminders channel and auto-cancels when tapped. A big text style
     * lets long messages expand. Reusing the id replaces any earlier notification from the same
     * reminder.
     */
    private void showNotification(String text, PendingIntent intent, int id, int sound) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, SevenNotificationChannelIds.REMINDERS_CHANNEL)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_heart)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        mBuilder.setStyle(style);

        // Set content
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText(text);
        mBuilder.setSound(AndroidUtils.getRawResourceUri(context, sound));

        mBuilder.setContentIntent(intent);

        // Display notify
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, mBuilder.build());
    }

    private PendingIntent createReminderIntent(Reminder reminder) {
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        intent.putExtra("DATA", reminder);
        // FLAG_CANCEL_CURRENT replaces any earlier intent for this request code, so the extra
        // always carries the current Reminder.
        return PendingIntent.getBroadcast(context,
                reminder.getId(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createMainActivityIntent() {
        Intent intent = Intent.makeMainActivity(
                new ComponentName(context, MainActivity.class));

        // Request code 0 is shared by every main-screen notification; FLAG_UPDATE_CURRENT reuses
        // the same pending intent.
        return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens the hearts screen (WBA(HEARTS), the user's own hearts) above the main screen, so Back
     * from it goes to the main screen rather than leaving the app.
     */
    private PendingIntent createHeartsIntent() {
        Intent intent = WorkoutBrowsableActivity.newIntent(context, InnerFragmentType.HEARTS, new String[]{null});

        // Putting the main screen first in the stack makes Back from the hearts screen land on the
        // main screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Delivered by the event bus once init has registered this instance.
     */
    @Subscribe
    public void onChallengeStarted(AppEvents.OnChallengeStartedEvent event) {
        rescheduleReminders();
    }

    /**
     * Alarms are set only while a challenge is active. Without one, existing alarms stay set, and
     * showReminder cancels each of them when it fires.
     */
    final void rescheduleReminders() {
        SevenMonthChallenge currentChallenge = getCurrentChallenge();
        if (currentChallenge != null && currentChallenge.isChallengeActive()) {
            setupReminder(preferences.getLostHeartReminder());
            setupReminder(preferences.getEveryDayReminder(context));
            setupReminder(preferences.getWhenLazyReminder(context));
        }
    }

    @Subscribe
    public void onReminderPreferenceChanged(AppEvents.OnPreferenceChangedEvent event) {
        // Only the reminder toggle and time keys trigger rescheduling; every other preference
        // change is ignored.
        String key = event.preference.getKey();
        if (key.equals("pref_reminder_every_day") ||
                key.equals("pref_time_every_day") ||
                key.equals("pref_reminder_when_lazy") ||
                key.equals("pref_time_when_lazy") ||
                key.equals("pref_reminder_lost_a_heart")) {
            rescheduleReminders();
        }
    }

    public static class ReminderAlarmReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Progress is updated before the reminder is evaluated, so the hearts count and active
            // state reflect today.
            LegacyProgressionCalculator.getInstance().updateProgress( UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY );
            Reminder reminder = (Reminder) intent.getParcelableExtra( "DATA" );
            // The alarm may start a fresh process, so init supplies the context and preferences
            // before showReminder uses them.
            ReminderController.getInstance().init( context, AppPreferences.getInstance( context ) );
            ReminderController.getInstance().showReminder( reminder );
        }
    }

    public static class ReminderOnBootReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Alarms do not survive a reboot, so booting recomputes progress and schedules all
            // reminders again.
            LegacyProgressionCalculator.getInstance().updateProgress( UpdateCaller.CALLER_ACTIVITY_RESUMED_NEXT_DAY );
            ReminderController.getInstance().updateReminders( context );
        }
    }
}
