package com.zenveria.seven.legacy.ui.compose.extensions

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import kotlin.math.sqrt

/** Acceleration, in multiples of gravity, above which a movement counts as a shake. */
private const val SHAKE_THRESHOLD_GRAVITY = 2.7f

/** Shakes closer together than this are reported once. */
private const val SHAKE_DEBOUNCE_MS = 1000L

/**
 * Listens to the accelerometer while in composition and calls triggerKey when the device is
 * shaken. Devices without an accelerometer never trigger it.
 */
@Composable
fun ShakeEffect(triggerKey: () -> Unit) {
    val context = LocalContext.current
    val onShake by rememberUpdatedState(triggerKey)
    DisposableEffect(context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        var lastShake = 0L
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val gX = event.values[0] / SensorManager.GRAVITY_EARTH
                val gY = event.values[1] / SensorManager.GRAVITY_EARTH
                val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
                val now = SystemClock.elapsedRealtime()
                if (gForce > SHAKE_THRESHOLD_GRAVITY && now - lastShake > SHAKE_DEBOUNCE_MS) {
                    lastShake = now
                    onShake()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        if (accelerometer != null) {
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI)
        }
        onDispose { sensorManager?.unregisterListener(listener) }
    }
}
