/*
 * Declares a single operation that vibrates for a given Duration.
 */
package com.zenveria.seven.legacy.util

import kotlin.time.Duration

interface Vibrator {
    fun vibrate(duration: Duration)
}
