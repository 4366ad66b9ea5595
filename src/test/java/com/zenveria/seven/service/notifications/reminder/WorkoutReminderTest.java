package com.zenveria.seven.service.notifications.reminder;

import com.zenveria.seven.ProcessEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.ui.activity.SplashActivity;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The workout reminder through the notifications settings screen: the picked time on the plan's
 * days arms an exact alarm, the alarm's broadcast posts the notification, its snooze action arms it
 * an hour later, a time-zone change re-arms it, and switching reminders off cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutReminderTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() throws ReflectiveOperationException {
        TimeZone.setDefault(zone);
        ProcessEnd.now();
    }

    private static ShadowAlarmManager.ScheduledAlarm primaryAlarm(Application app) {
        PendingIntent operation = new PrimaryWorkoutReminder(app).getReceiverPendingIntent();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (operation.equals(alarm.operation)) return alarm;
        }
        return null;
    }

    @Test
    public void pickedTimeSchedulesFiresSnoozesAndCancels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // InitManager armed the default reminder at start (windowed: no exact-alarm permission yet).
        assertEquals(10 * 60_000L, primaryAlarm(app).getWindowLengthMs());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        AppPreferences preferences = AppPreferences.getInstance(app);
        WSConfig config = preferences.getWSConfig();
        Map<Integer, Boolean> days = new HashMap<>();
        for (int day = 1; day <= 7; day++) days.put(day, day == tomorrow.get(Calendar.DAY_OF_WEEK));
        config.setPlanDays(days);
        preferences.saveWSConfig(config);

        Intent opened = new Intent(app, WorkoutBrowsableActivity.class)
                .putExtra("com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity.FRAGMENT_TYPE_ARG", InnerFragmentType.SETTINGS_NOTIFICATIONS.toString());
        WorkoutBrowsableActivity screen = Robolectric.buildActivity(WorkoutBrowsableActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.time).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialTimePicker picker = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof MaterialTimePicker) picker = (MaterialTimePicker) shown;
        }
        assertNotNull(picker);
        picker.setHour(7);
        picker.setMinute(15);
        picker.getView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm alarm = primaryAlarm(app);
        assertNotNull(alarm);
        tomorrow.set(Calendar.HOUR_OF_DAY, 7);
        tomorrow.set(Calendar.MINUTE, 15);
        tomorrow.set(Calendar.SECOND, 0);
        assertEquals(tomorrow.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());

        // The alarm goes off: its broadcast posts the reminder with the snooze action.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getNotification(8000);
        assertNotNull(posted);
        assertEquals(app.getString(R.string.got_seven_minutes), shadowOf(posted).getContentText().toString());
        assertEquals(app.getString(R.string.reminder_snooze), posted.actions[0].title.toString());

        // Tapping it opens the launcher with the reminder under the key SplashActivity hands on to MainActivity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(8000, tap.getIntExtra("com.zenveria.seven.legacy.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", -1));

        // Snooze: the reminder goes away and comes back an hour from now.
        long now = Calendar.getInstance().getTimeInMillis() / 1000 * 1000; // the snooze is stored to the second
        posted.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(8000));
        long snoozed = primaryAlarm(app).getTriggerAtMs() - 3600_000L;
        assertTrue(snoozed >= now && snoozed <= Calendar.getInstance().getTimeInMillis());

        // A new time zone re-arms the reminder at the picked time of that zone (the snooze is dropped).
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Calendar local = Calendar.getInstance();
        local.setTimeInMillis(primaryAlarm(app).getTriggerAtMs());
        assertEquals(7, local.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, local.get(Calendar.MINUTE));

        // Reminders off: the alarm is cancelled.
        screen.findViewById(R.id.my_plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(primaryAlarm(app));
    }
}
