package com.zenveria.seven.service.notifications.other

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.concurrent.TimeUnit

// Request code to identify the pending intent
private const val REQUEST_CODE = 101010

// Schedules an alarm that triggers EnablerReceiver, which switches the
// notification "silent mode" off again after a delay set in milliseconds
class WorkoutSessionNotificationEnabler(val context: Context) {
    private var alarmManager: AlarmManager? = null
    private val enablerIntent: PendingIntent

    companion object {
        // Receiver is getting called after 30 minutes and will reactivate the notification
        private val THIRTY_MINUTES = TimeUnit.MINUTES.toMillis(30L)

        // Window length for the inexact alarm when exact alarms are not allowed
        private val TEN_MINUTES = TimeUnit.MINUTES.toMillis(10L)
    }

    init {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, EnablerReceiver::class.java)
        val flags = when {
            // With the fixed request code and the same target, every instance resolves to one
            // PendingIntent. Cancelling from any instance therefore also clears an alarm set by
            // another instance.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

        enablerIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags)
    }

    private fun registerEnabler() {
        alarmManager?.let { alarmManager ->
            val alarmTime = System.currentTimeMillis() + THIRTY_MINUTES
            val alarmWindow = TEN_MINUTES

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Without exact-alarm permission on Android 12+, the alarm fires somewhere between
                // 30 and 40 minutes from now.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        alarmTime,
                        enablerIntent
                    )
                } else {
                    alarmManager.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        alarmTime,
                        alarmWindow,
                        enablerIntent
                    )
                }
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    alarmTime,
                    enablerIntent
                )
            }
        }
    }

    fun cancelEnabler() {
        alarmManager?.cancel(enablerIntent)
    }

    fun rescheduleEnabler() {
        // Cancelling first drops any earlier alarm, so the 30-minute countdown restarts from this
        // call.
        cancelEnabler()
        registerEnabler()
    }
}
