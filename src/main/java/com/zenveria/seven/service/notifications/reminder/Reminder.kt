/*
 * Defines the closed family of reminder notifications and the behaviour they share. Each per-type
 * property (id, title, channel, analytics label, whether it may fire) is a when over the concrete
 * subclass, and getRefreshNotificationById inverts the id mapping, so a new subclass needs a
 * branch in each of these. getNotificationBuilder assembles the title, text, icons, sound and tap
 * intent. Subclasses may override the text or extend the builder, and sendNotification posts the
 * result under the reminder's id. The class also exposes the workout reminder settings (plan days,
 * time, on/off), read from and written to AppPreferences.
 */
package com.zenveria.seven.service.notifications.reminder

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat

import com.zenveria.seven.R
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import com.zenveria.seven.model.plans.PlanDaysUtils
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editReminderPreferences
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.service.broadcastReceivers.ReminderReceiver
import com.zenveria.seven.legacy.ui.activity.SplashActivity
import com.zenveria.seven.util.AndroidUtils

sealed class Reminder(val context: Context) {

    /**
     * Both helpers build fresh Reminder instances for the given context. The automatic list holds
     * six reminders and leaves out both live session types, which getRefreshNotificationById can
     * still produce from ids 8005 and 8006.
     */
    companion object {

        /* The reminders which are scheduled automatically. */
        fun getAllAutomaticallyScheduledNotifications(context: Context): List<Reminder> =
            listOf(
                PrimaryWorkoutReminder(context),
                SecondaryWorkoutReminder(context),
                SundayTipReminder(context),
                OptOutReminder(context),
                PauseDaysReminder(context),
                FreeTrialsExpiringReminder(context)
            )

        /* Returns the Reminder whose notification id matches the given id, or null. */
        fun getRefreshNotificationById(id: Int, context: Context): Reminder? {
            // Must stay the inverse of notificationId. For example, 8003 yields SundayTipReminder,
            // whose notificationId is 8003. Any id outside 8000..8007 gives null.
            return when (id) {
                8000 -> PrimaryWorkoutReminder(context)

                8001 -> SecondaryWorkoutReminder(context)

                8002 -> OptOutReminder(context)

                8003 -> SundayTipReminder(context)

                8004 -> PauseDaysReminder(context)

                8005 -> LiveSessionReminder(context)

                8006 -> LiveSessionStartingReminder(context)

                8007 -> FreeTrialsExpiringReminder(context)

                else -> null
            }
        }
    }

    // Handle clicking on notification.
    private fun clickIntent(): Intent {
        // makeMainActivity builds a launcher-style ACTION_MAIN intent aimed at SplashActivity.
        val intent = Intent.makeMainActivity(ComponentName(context, SplashActivity::class.java))
        // Passes this reminder's notificationId to the launched activity.
        intent.putExtra("com.zenveria.seven.legacy.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", notificationId)
        // Evaluated when the pending intent is built, not when the notification is tapped. It is
        // true if SevenApplication.activityCounter was nonzero at that moment.
        intent.putExtra("com.zenveria.seven.APP_ALREADY_OPEN", SevenApplication.activityCounter != 0)
        return intent
    }

    /**
     * The request code is notificationId, so each reminder type owns a separate PendingIntent.
     * With FLAG_UPDATE_CURRENT, a later build for the same type keeps that PendingIntent but
     * replaces its extras.
     */
    private fun clickPendingIntent(): PendingIntent {
        // Android 12 and later require a PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added only on those versions.
        return if (BuildCompat.isAtLeastS()) {
            PendingIntent.getActivity(
                context,
                notificationId,
                clickIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                notificationId,
                clickIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Looked up once per Reminder instance and shared by sendNotification and cancelNotification.
     */
    private val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    val appPreferences: AppPreferences = AppPreferences.getInstance(context)

    /**
     * Removes only this type's notification, since every post of this type uses the same
     * notificationId.
     */
    fun cancelNotification() {
        notificationManager.cancel(notificationId)
    }

    /**
     * Label used for analytics. The when covers every sealed subclass, so a new subclass will not
     * compile until it gets a branch here.
     */
    val analyticsValue: String
        get() {
            return when (this) {
                is PrimaryWorkoutReminder -> "Lazy reminder"
                is SecondaryWorkoutReminder -> "Lazy secondary reminder"
                is SundayTipReminder -> "Sunday tip reminder"
                is OptOutReminder -> "Opt out reminder"
                is PauseDaysReminder -> "Pause days reminder"
                is LiveSessionReminder -> "Live Session reminder"
                is LiveSessionStartingReminder -> "Live Session reminder"
                is FreeTrialsExpiringReminder -> "Trial Expiring"
            }
        }

    // These are the default titles for the notifications.
    private val contentTitleString: String
        get() =
            when (this) {
                is PrimaryWorkoutReminder ->
                    context.getString(R.string.reminder_workout_title)

                is SecondaryWorkoutReminder ->
                    context.getString(R.string.reminder_workout_title)

                is SundayTipReminder ->
                    context.getString(R.string.reminder_sunday_tip_title)

                is OptOutReminder ->
                    context.getString(R.string.reminder_opt_out_title)

                is PauseDaysReminder ->
                    context.getString(R.string.reminder_pause_days_title)

                is LiveSessionReminder ->
                    "${context.getString(R.string.reminder_live_session_title)} \uD83C\uDFC3\u200D\u2640\uFE0F"

                is LiveSessionStartingReminder ->
                    context.getString(R.string.reminder_live_session_starting_title)

                is FreeTrialsExpiringReminder ->
                    context.getString(R.string.free_trial_expiring_reminder_title)
            }

    /**
     * Every type except LiveSessionStartingReminder maps to a new WorkoutReminderChannel. That
     * channel supplies the channel id, sound and importance used by getNotificationBuilder.
     */
    private val linkedChannel: SevenNotificationChannel
        get() = when (this) {
            is PrimaryWorkoutReminder, is SecondaryWorkoutReminder, is OptOutReminder, is SundayTipReminder, is PauseDaysReminder, is FreeTrialsExpiringReminder, is LiveSessionReminder -> {
                WorkoutReminderChannel(context)
            }
            // Live session starting reminders have no linked channel.
            is LiveSessionStartingReminder -> throw NoWhenBranchMatchedException()
        }


    @get:DrawableRes
    private val smallIcon: Int
        get() = R.drawable.ic_notification_white

    /**
     * Default body text comes from AppPreferences.getStringForNotification, given this reminder.
     * Subclasses with fixed wording override it.
     */
    open fun getContentTextString(): String =
        AppPreferences.getInstance(context).getStringForNotification(context, this)

    open fun getNotificationBuilder(): NotificationCompat.Builder {
        // Read once so the collapsed text and the BigTextStyle expansion show the same string and
        // the lookup runs only once.
        val contentTextString = getContentTextString()
        // linkedChannel is a getter that creates a new channel object on each of its three uses
        // here. setAutoCancel dismisses the notification when tapped, and the tap opens
        // clickPendingIntent.
        return NotificationCompat.Builder(context, linkedChannel.channelId)
            .setContentTitle(contentTitleString)
            .setColor(ContextCompat.getColor(context, R.color.accent))
            .setContentText(contentTextString)
            .setSmallIcon(smallIcon)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_notification_large
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(contentTextString)
            )
            .setAutoCancel(true)
            .setSound(
                AndroidUtils.getRawResourceUri(
                    context,
                    linkedChannel.soundUri
                )
            )
            .setContentIntent(clickPendingIntent())
            .setPriority(linkedChannel.channelImportance.value)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAllowSystemGeneratedContextualActions(true)
    }

    /**
     * Fixed ids 8000..8007, one per type. They serve as notify and cancel ids, as PendingIntent
     * request codes, and as the numbers getRefreshNotificationById maps back.
     */
    val notificationId: Int
        get() = when (this) {
            is PrimaryWorkoutReminder -> 8000

            is SecondaryWorkoutReminder -> 8001

            is OptOutReminder -> 8002

            is SundayTipReminder -> 8003

            is PauseDaysReminder -> 8004

            is LiveSessionReminder -> 8005

            is LiveSessionStartingReminder -> 8006

            is FreeTrialsExpiringReminder -> 8007
        }

    /**
     * Posting under the fixed id replaces a still-showing notification of this type instead of
     * stacking a second one.
     */
    open fun sendNotification() {
        notificationManager.notify(notificationId, getNotificationBuilder().build())
    }

    /**
     * Read through appPreferences on every access rather than held in a field.
     */
    val notificationPreferences: ReminderPreferences
        get() = appPreferences.reminderPreferences

    /**
     * The days the workout reminders fire on (the plan's workout days), as the settings name them.
     */
    fun getEnabledDaysAsString(context: Context): String =
        PlanDaysUtils.getEnabledDaysAsString(AppPreferences.getInstance(context).getWSConfig().planDays)

    /** The plan's workout days; setting them saves the plan days. */
    fun getDays(): Map<Int, Boolean> = AppPreferences.getInstance(context).getWSConfig().planDays

    /**
     * Copies the given map into a mutable map before storing it as the plan days.
     */
    fun setEnabledDays(days: Map<Int, Boolean>) =
        AppPreferences.getInstance(context).editWsConfig { planDays = days.toMutableMap() }

    /** Hour and minute of the workout reminders; setting one saves the reminder time. */
    var hours: Int
        get() = notificationPreferences.workoutTimeOfTheDay.hour
        set(value) = appPreferences.editReminderPreferences { workoutTimeOfTheDay = TimeOfDay(value, workoutTimeOfTheDay.minute) }

    /**
     * Each setter rebuilds TimeOfDay and keeps the other field. For example, with 07:30 stored,
     * setting minutes to 15 saves 07:15, and then setting hours to 18 saves 18:15.
     */
    var minutes: Int
        get() = notificationPreferences.workoutTimeOfTheDay.minute
        set(value) = appPreferences.editReminderPreferences { workoutTimeOfTheDay = TimeOfDay(workoutTimeOfTheDay.hour, value) }

    /** Whether the workout reminders are on; setting it saves the setting. */
    var isEnabled: Boolean
        get() = notificationPreferences.isWorkoutNotificationsEnabled
        set(value) = appPreferences.editReminderPreferences { isWorkoutNotificationsEnabled = value }

    /**
     * Broadcast to ReminderReceiver carrying this reminder's id. It uses notificationId as the
     * request code, like the other pending intents, so each type gets its own.
     */
    val receiverPendingIntent: PendingIntent get() {
        val intent = Intent(context, ReminderReceiver::class.java)
        intent.putExtra("com.zenveria.seven.service.notifications.reminder.EXTRA_REMINDER_TYPE_VALUE", notificationId)
        // On Android 12 and later this intent is created with FLAG_MUTABLE, unlike the immutable
        // tap and snooze intents.
        return if (BuildCompat.isAtLeastS()) {
            PendingIntent.getBroadcast(
                context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Each type checks its own switch. The two workout reminders and the opt-out reminder follow
     * the workout notifications switch. Sunday tips, pause days and trial expiry each have their
     * own flag, and both live session reminders are always allowed.
     */
    val isAllowedToTrigger: Boolean
        get() = when (this) {
            is PrimaryWorkoutReminder -> notificationPreferences.isWorkoutNotificationsEnabled
            is SecondaryWorkoutReminder -> notificationPreferences.isWorkoutNotificationsEnabled
            is OptOutReminder -> notificationPreferences.isWorkoutNotificationsEnabled
            is SundayTipReminder -> notificationPreferences.isSundayTipEnabled
            is PauseDaysReminder -> notificationPreferences.isPauseDaysNotificationsEnabled
            is FreeTrialsExpiringReminder -> notificationPreferences.isFreeTrialExpiringNotificationsEnabled
            is LiveSessionReminder -> true
            is LiveSessionStartingReminder -> true
        }
}
