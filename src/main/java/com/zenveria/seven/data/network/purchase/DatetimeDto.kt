/*
 * Serializable pair of epoch seconds and the zone's UTC offset in seconds at that moment, built
 * from epoch milliseconds and read back as an Instant.
 */
package com.zenveria.seven.data.network.purchase

import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
data class DatetimeDto(
    val timestamp: Long = 0,
    val offset: Long = 0
) {
    companion object {
        /**
         * Milliseconds below a second are dropped: 1500 gives timestamp 1; the offset uses the
         * system zone unless one is passed.
         */
        fun fromEpochMillis(epochMillis: Long, timeZone: TimeZone = TimeZone.currentSystemDefault()): DatetimeDto {
            val instant = Instant.fromEpochMilliseconds(epochMillis)
            return DatetimeDto(
                timestamp = instant.epochSeconds,
                offset = timeZone.offsetAt(instant).totalSeconds.toLong()
            )
        }
    }

    fun toInstant(): Instant {
        // Offset is ignored, so the result is the same moment in UTC.
        return Instant.fromEpochSeconds(timestamp)
    }
}
