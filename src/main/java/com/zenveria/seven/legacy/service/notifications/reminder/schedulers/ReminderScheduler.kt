/*
 * Keeps the alarms for reminder notifications up to date as a process-wide singleton.
 * rescheduleAllReminders cancels every automatically scheduled notification first. It then reads
 * the last workout time from Realm, builds the schedulers and passes each allowed scheduler's
 * result to handleScheduledResult. That method stores any content text and sets an AlarmManager
 * alarm. The alarm is exact where possible, windowed as a fallback when requested, and otherwise
 * only logged. The live-session methods schedule one notification each, and they never use the
 * windowed fallback.
 */
package com.zenveria.seven.legacy.service.notifications.reminder.schedulers

import android.app.AlarmManager
import android.content.Context
import android.os.Build

import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.notifications.reminder.Reminder
import com.zenveria.seven.service.notifications.reminder.schedulers.FreeTrialExpiringReminderScheduler
import com.zenveria.seven.service.notifications.reminder.schedulers.LiveSessionNotificationScheduler
import com.zenveria.seven.service.notifications.reminder.schedulers.LiveSessionStartingNotificationScheduler
import com.zenveria.seven.service.notifications.reminder.schedulers.NotificationScheduler
import com.zenveria.seven.service.notifications.reminder.schedulers.OptOutReminderScheduler
import com.zenveria.seven.service.notifications.reminder.schedulers.PauseDaysReminderScheduler

import java.util.Calendar

import org.koin.core.context.GlobalContext

import timber.log.Timber

/**
 * Instances are created only through getInstance.
 */
class ReminderScheduler private constructor(
        private val context: Context,
        private val getProgression: GetProgressionUseCase
) {

    private val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val sharedPreferences: AppPreferences = AppPreferences.getInstance(context)

    /**
     * Each entry is a non-null constructor call, so the list always holds six schedulers,
     * processed in this order.
     */
    private fun getAllAutomaticallyScheduledSchedulers(
            currentDate: Calendar,
            lastWorkoutDate: Calendar?,
            isPremiumPlanAvailable: Boolean
    ): List<NotificationScheduler> =
        listOfNotNull(
            PrimaryWorkoutReminderScheduler(context, currentDate, lastWorkoutDate),
            SecondaryWorkoutReminderScheduler(
                context,
                currentDate,
                lastWorkoutDate,
                isPremiumPlanAvailable
            ),
            SundayTipReminderScheduler(context, currentDate, lastWorkoutDate),
            OptOutReminderScheduler(context, currentDate, lastWorkoutDate),
            PauseDaysReminderScheduler(context, currentDate),
            FreeTrialExpiringReminderScheduler(context, currentDate),
        )


    /**
     * A null result returns early and sets no alarm.
     */
    private fun handleScheduledResult(
            notification: Reminder,
            schedulingResult: SchedulingResult?,
            windowedIfPossible: Boolean = false
    ) {
        if (schedulingResult == null) {
            return
        }

        val (notificationDate, notificationContentText) = schedulingResult

        // The text is stored for this notification in preferences before its alarm is set.
        if (notificationContentText != null) {
            sharedPreferences.setStringForNotification(
                context,
                notification,
                notificationContentText
            )
        }

        Timber.tag("Reminder Notification")
            .i("Schedule ${notification.analyticsValue} at ${schedulingResult.notificationDate.time}")

        notification.receiverPendingIntent.let { pendingIntent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Exact alarms need a special permission from Android 12 (S) on.
                if (alarmManager.canScheduleExactAlarms()) {
                    // The alarm fires at the exact time even while the device is idle.
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        notificationDate.timeInMillis,
                        pendingIntent
                    )
                } else {
                    if (windowedIfPossible) {
                        Timber.tag("Reminder Notification")
                            .i(
                                "Set windowed alarm, starting from 11 mins before ${schedulingResult.notificationDate.time}"
                            )
                        // The window opens 11 minutes before the target and lasts 10 minutes. For
                        // a 09:00 target it runs from 08:49 to 08:59, so the alarm fires 1 to 11
                        // minutes early and never late.
                        alarmManager.setWindow(
                            AlarmManager.RTC_WAKEUP,
                            notificationDate.timeInMillis - ELEVEN_MINUTES,
                            TEN_MINUTES,
                            pendingIntent
                        )
                    } else {
                        // In this case no alarm is set at all; the notification is only logged as
                        // skipped.
                        Timber.tag("Reminder Notification").i("Missing permission to schedule exact alarms.")
                    }
                }
            } else {
                // Before Android 12, exact alarms need no runtime check.
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    notificationDate.timeInMillis,
                    pendingIntent
                )
            }
        }
    }

    /**
     * Cancelling first matters. A reminder whose scheduler now returns null, or that is no longer
     * allowed, would otherwise keep its old alarm.
     */
    fun rescheduleAllReminders() {
        Reminder.getAllAutomaticallyScheduledNotifications(context).forEach {
            alarmManager.cancel(it.receiverPendingIntent)
        }
        val realm = DatabaseConfig.getDefaultRealm()
        // use closes the Realm when the block ends.
        realm.use {
            val currentDate = Calendar.getInstance()
            val lastWorkoutDate = Calendar.getInstance().apply {
                val lastWorkoutSessionTimestamp = WorkoutSessionManager
                    .newInstance(it)
                    .lastWorkoutSessionTimestamp
                timeInMillis = lastWorkoutSessionTimestamp
            }
            // A timestamp of 0 is treated as "no workout yet", so no day is excluded by the
            // same-day check.
            val lastWorkoutSetDateOrNull = lastWorkoutDate.timeInMillis.let { timestamp ->
                if (timestamp == 0L) null else lastWorkoutDate
            }
            // The premium plan counts as available in plan week 1 or earlier, or for members.
            val isPremiumPlanAvailable =
                (getProgression().planWeek <= 1) || MembershipStatus.isUserMember()

            val schedulers = getAllAutomaticallyScheduledSchedulers(
                currentDate = currentDate,
                lastWorkoutDate = lastWorkoutSetDateOrNull,
                isPremiumPlanAvailable
            )

            // Notifications that are not allowed are skipped and stay cancelled from the step
            // above. Only this path enables the windowed fallback.
            schedulers
                .filter { it.notification.isAllowedToTrigger }
                .forEach { scheduler ->
                    handleScheduledResult(
                        notification = scheduler.notification,
                        schedulingResult = scheduler.schedule(),
                        windowedIfPossible = true
                    )
                }
        }
    }

    /**
     * On Android 12 and later without exact-alarm permission, this sets no alarm, because
     * windowing is off.
     */
    fun scheduleLiveSessionNotification(workoutDate: Calendar, minutesBefore: Int) {
        val scheduler = LiveSessionNotificationScheduler(context, workoutDate, minutesBefore)
        handleScheduledResult(scheduler.notification, scheduler.schedule())
    }

    fun scheduleLiveSessionStartingNotification(workoutDate: Calendar) {
        val scheduler = LiveSessionStartingNotificationScheduler(context, workoutDate)
        handleScheduledResult(scheduler.notification, scheduler.schedule())
    }

    fun unscheduleNotification(reminder: Reminder) {
        alarmManager.cancel(reminder.receiverPendingIntent)
    }

    companion object {
        @Volatile
        private var instance: ReminderScheduler? = null
        private const val TEN_MINUTES = 10 * 60 * 1000L
        private const val ELEVEN_MINUTES = 11 * 60 * 1000L

        /**
         * The use case is resolved from Koin only while no instance exists yet.
         */
        @JvmStatic
        fun getInstance(context: Context) = instance
            ?: getInstance(context, GlobalContext.get().get<GetProgressionUseCase>())

        @JvmStatic
        fun getInstance(
                context: Context,
                getProgression: GetProgressionUseCase
        ) = instance
            ?: synchronized(this) {
                // The first caller's context and use case are kept; arguments from later calls are
                // ignored.
                instance ?: ReminderScheduler(context, getProgression).also { instance = it }
            }
    }
}
