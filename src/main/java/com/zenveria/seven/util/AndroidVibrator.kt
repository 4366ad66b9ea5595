/*
 * Vibrates the device once for a given duration through the platform vibrator service, and only
 * logs a warning when the device has no vibrator.
 */
package com.zenveria.seven.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import androidx.core.content.ContextCompat
import kotlin.time.Duration
import timber.log.Timber
import com.zenveria.seven.legacy.util.Vibrator

class AndroidVibrator(context: Context) : Vibrator {
    private val vibrator = ContextCompat.getSystemService<android.os.Vibrator>(context, android.os.Vibrator::class.java)

    override fun vibrate(duration: Duration) {
        if (vibrator == null) {
            Timber.w("Vibration not supported on this device")
            return
        }
        // Before API 26 there is no VibrationEffect, so the older call that takes only
        // milliseconds is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The duration is cut to whole milliseconds, so 1.9 ms becomes a 1 ms one-shot pulse.
            vibrator.vibrate(VibrationEffect.createOneShot(duration.inWholeMilliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(duration.inWholeMilliseconds)
        }
    }
}
