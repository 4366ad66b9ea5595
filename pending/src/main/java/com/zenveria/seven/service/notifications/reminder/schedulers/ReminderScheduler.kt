/*
 * Cancels and re-arms the app's reminder alarms through AlarmManager. rescheduleAllReminders
 * cancels every automatically scheduled reminder, then collects one snapshot of inputs: the
 * current time, the last workout date, premium availability and the session count. It builds the
 * schedulers from them, keeps those whose notification may trigger, and passes each schedule()
 * result to handleScheduledResult, which stores any content text and sets an exact wake-up alarm.
 * The live-session methods skip the cancel step and arm a single alarm each. getInstance shares
 * one instance, which keeps the context from its first call.
 */
package com.zenveria.seven.service.notifications.reminder.schedulers

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.zenveria.seven.model.challenge.SevenMonthChallengeController
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.util.Log
import java.util.Calendar

class ReminderScheduler private constructor(
    private val context: Context
) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val sharedPreferences = AppPreferences.getInstance(context)

    /**
     * Every scheduler gets the same currentDate and lastWorkoutDate snapshot, so they all judge
     * against one moment. isPremiumPlanAvailable reaches only the secondary workout scheduler.
     */
    private fun getAllAutomaticallyScheduledSchedulers(
        currentDate: Calendar,
        lastWorkoutDate: Calendar?,
        isPremiumPlanAvailable: Boolean,
        numWorkoutSessions: Int,
    ): List<NotificationScheduler> {
        return listOfNotNull(
            PrimaryWorkoutReminderScheduler(context, currentDate, lastWorkoutDate),
            SecondaryWorkoutReminderScheduler(context, currentDate, lastWorkoutDate, isPremiumPlanAvailable),
            SundayTipReminderScheduler(context, currentDate, lastWorkoutDate),
            OptOutReminderScheduler(context, currentDate, lastWorkoutDate),
            PauseDaysReminderScheduler(context, currentDate),
            FreeTrialExpiringReminderScheduler(context, currentDate),
        )
    }

    /**
     * A null result means the scheduler chose no time, so nothing is stored or armed. The content
     * text is saved before the permission check, so it is kept even when no alarm can be set.
     */
    private fun handleScheduledResult(
        notification: Reminder,
        schedulingResult: SchedulingResult?
    ) {
        if (schedulingResult == null) return
        val (notificationDate, notificationContentText) = schedulingResult

        notificationContentText?.let {
            sharedPreferences.setStringForNotification(
                context,
                notification,
                notificationContentText
            )
        }

        // canScheduleExactAlarms exists only from API 31. Without that permission the method logs
        // and returns instead of calling setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Log.i("Reminder Notification", "Missing permission to schedule exact alarms.")
            return
        }

        Log.i(
            "Reminder Notification",
            "Schedule ${notification.analyticsValue} at ${schedulingResult.notificationDate.time}"
        )

        // timeInMillis is wall-clock epoch time, which is what RTC_WAKEUP expects.
        val triggerAt = notificationDate.timeInMillis
        val intent = notification.receiverPendingIntent
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; older versions
        // fall back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                intent,
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                intent,
            )
        }
    }

    /**
     * Cancelling first matters: a reminder whose scheduler now returns null or is filtered out
     * would otherwise still fire at its old time.
     */
    fun rescheduleAllReminders() {
        // Cancel all automatically scheduled reminders.
        Reminder.getAllAutomaticallyScheduledNotifications(context).forEach { reminder ->
            alarmManager.cancel(reminder.receiverPendingIntent)
        }

        val currentDate = Calendar.getInstance()
        // A stored timestamp of 0 means no recorded workout, so lastWorkoutDate becomes null
        // rather than the epoch.
        val lastWorkoutDate = Calendar.getInstance().apply {
            timeInMillis = WorkoutSessionManager.newInstance().lastWorkoutSessionTimestamp
        }.takeIf { it.timeInMillis != 0L }

        // True while the challenge is at plan week 1 or earlier, or for members. For example, week
        // 1 gives true for anyone, and week 3 gives true only if isUserMember() does.
        val isPremiumPlanAvailable = SevenMonthChallengeController.getInstance().sevenMonthChallenge.planWeek.toInt() <= 1 ||
                MembershipStatus.isUserMember()

        // The count adds sessions from both the in-app and the external session managers.
        val numWorkoutSessions = WorkoutSessionSevenManager.newInstance().numOfSessions +
                WorkoutSessionExternalManager.newInstance().numOfSessions

        getAllAutomaticallyScheduledSchedulers(
            currentDate = currentDate,
            lastWorkoutDate = lastWorkoutDate,
            isPremiumPlanAvailable = isPremiumPlanAvailable,
            numWorkoutSessions = numWorkoutSessions,
        ).filter {
            // Filtering before schedule() means disallowed reminders never run their scheduling
            // logic or write preferences.
            it.notification.isAllowedToTrigger
        }.forEach {
            handleScheduledResult(
                notification = it.notification,
                schedulingResult = it.schedule(),
            )
        }
    }

    /**
     * No cancel step here. AlarmManager replaces an existing alarm that uses the same
     * PendingIntent, so calling this again moves the alarm.
     */
    fun scheduleLiveSessionNotification(workoutDate: Calendar, minutesBefore: Int) {
        val liveSessionNotification = LiveSessionNotificationScheduler(
            context, workoutDate, minutesBefore
        )

        handleScheduledResult(
            notification = liveSessionNotification.notification,
            schedulingResult = liveSessionNotification.schedule()
        )
    }

    fun scheduleLiveSessionStartingNotification(workoutDate: Calendar) {
        val liveSessionStartingNotification = LiveSessionStartingNotificationScheduler(
            context, workoutDate
        )

        handleScheduledResult(
            notification = liveSessionStartingNotification.notification,
            schedulingResult = liveSessionStartingNotification.schedule()
        )
    }

    /**
     * Matching is by the reminder's PendingIntent, so it removes whatever alarm was armed with it.
     */
    fun unscheduleNotification(reminder: Reminder) {
        alarmManager.cancel(reminder.receiverPendingIntent)
    }

    companion object {
        /**
         * Volatile makes a write to INSTANCE from one thread visible to the unlocked read in
         * getInstance on others.
         */
        @Volatile
        private var INSTANCE: ReminderScheduler? = null

        @JvmStatic
        fun getInstance(context: Context): ReminderScheduler {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two schedulers.
                INSTANCE ?: ReminderScheduler(context).also { INSTANCE = it }
            }
        }
    }
}
