/*
 * Posts, schedules and clears one onboarding notification that reopens the splash screen with an
 * extra asking it to continue into a workout. setupNotification builds and shows the notification
 * at once under a fixed id. setupNotificationWithDelay instead enqueues a one-time
 * OneTimeScheduleOnboardingNotificationWorker job tagged with TAG. clearNotification cancels both
 * the shown notification and any tagged job. The hasActiveNotification flag lives only in memory
 * in the companion, so all instances share it and it resets when the process restarts.
 */
package com.zenveria.seven.service.notifications.other

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenveria.seven.R
import com.zenveria.seven.service.notifications.NotificationHelper
import com.zenveria.seven.legacy.ui.activity.SplashActivity
import com.zenveria.seven.legacy.util.ErrorHandler
import java.util.concurrent.TimeUnit

class OnboardingNotificationHandler private constructor(context: Context): NotificationHelper(context, true) {

    companion object {
        private const val TAG = "OnboardingNotificationHandler"

        /**
         * Both setup methods set this true and only clearNotification sets it false, so it stays
         * true after the user taps the auto-cancelling notification.
         */
        private var hasActiveNotification: Boolean = false

        fun newInstance(context: Context): OnboardingNotificationHandler {
            return OnboardingNotificationHandler(context)
        }
    }

    fun hasActiveNotification(): Boolean = hasActiveNotification

    fun setupNotification() {
        hasActiveNotification = true

        val notificationIntent = Intent.makeMainActivity(
            ComponentName(
                this.baseContext,
                SplashActivity::class.java
            )
        ).apply {
            // CLEAR_TOP with SINGLE_TOP hands the intent to an existing SplashActivity on top of
            // the task instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("OnboardingActivityStarter.ARG_CONTINUE_WITH_START_WORKOUT", true)
        }

        // FLAG_IMMUTABLE is added only on Android 12 and up, where a mutability flag is required;
        // FLAG_ONE_SHOT lets the intent fire once.
        val pendingIntentFlags =
            if (BuildCompat.isAtLeastS()) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_ONE_SHOT

        val pendingIntent = PendingIntent.getActivity(
            this.baseContext, 0, notificationIntent, pendingIntentFlags)

        val bodyText = baseContext.getString(R.string.got_seven_minutes)

        // apply configures baseNotificationBuilder in place, so notificationBuilder is that same
        // builder object.
        val notificationBuilder = baseNotificationBuilder.apply {
            setSmallIcon(R.drawable.ic_notification_white)
            setLargeIcon(BitmapFactory.decodeResource(baseContext.resources, R.drawable.ic_notification_large))
            setColor(ContextCompat.getColor(baseContext, R.color.accent))
            setContentTitle(baseContext.getString(R.string.free_workout_ready))
            setContentText(bodyText)
            setStyle(NotificationCompat.BigTextStyle().bigText(bodyText))
            setAutoCancel(true)
            setOngoing(false)
            setContentIntent(pendingIntent)
            // No defaults and a null sound keep the notification silent, in line with the
            // low-importance channel.
            setDefaults(0)
            setSound(null)
        }

        // clearNotification cancels this same id, so the two values must stay equal.
        notify(-1126992476, notificationBuilder)
    }

    fun setupNotificationWithDelay(delay: Long) {
        hasActiveNotification = true

        val uploadWorkRequest =
            OneTimeWorkRequest.Builder(OneTimeScheduleOnboardingNotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(TAG)
                .build()

        WorkManager.getInstance(baseContext).enqueue(uploadWorkRequest)
    }

    fun clearNotification() {
        hasActiveNotification = false
        // Any failure while getting the manager or cancelling is logged and not rethrown, and the
        // flag has already been set false by then.
        try {
            val mNotificationManager =
                baseContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            mNotificationManager.cancel(-1126992476)

            WorkManager.getInstance(baseContext).cancelAllWorkByTag(TAG)
        } catch (e: Exception) {
            ErrorHandler.logError(e, TAG, true)
        }
    }

    override fun getChannelId(): String = "Onboarding-ID"

    override fun getChannelName(): String = "Seven"

    override fun createChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // LOW importance shows the notification without sound, and the channel enables lights
            // but disables vibration.
            val importance = NotificationManager.IMPORTANCE_LOW

            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableLights(true)
            channel.enableVibration(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }
    }
}
