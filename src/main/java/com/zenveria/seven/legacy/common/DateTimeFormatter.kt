package com.zenveria.seven.legacy.common

import com.zenveria.seven.util.DateTimeUtils
import kotlin.time.Duration

/**
 * Text forms of durations shown next to workouts.
 */
object DateTimeFormatter {

    /** Minutes and seconds, "MM:SS", as [DateTimeUtils.getMinutesSecondsFromSeconds] writes them. */
    fun Duration.toFormattedTime(): String =
        DateTimeUtils.getMinutesSecondsFromSeconds(inWholeSeconds.toInt())
}
