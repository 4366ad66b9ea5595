package com.zenveria.seven.core.utils

import kotlin.time.Instant

/**
 * Source of the current time and the app's install time, so the data and domain layers never read
 * the clock directly.
 */
interface TimeProvider {

    /** The current time. */
    fun now(): Instant

    /** The current time in epoch milliseconds. */
    fun nowMs(): Long

    /** When the app was first installed, in epoch milliseconds; 0 when unknown. */
    val installedTimeMs: Long
}
