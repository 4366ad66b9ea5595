package com.zenveria.seven.domain.model

/**
 * Periods of the day counted for the time-of-day achievements, as half-open hour ranges. Hours 7
 * to 11 and 16 to 19 belong to none.
 */
enum class TimeOfDay(private val hours: IntRange) {
    MORNING(4 until 7),
    AFTERNOON(12 until 16),
    EVENING(20 until 24),
    NIGHT(0 until 4);

    companion object {
        /** The period holding this hour of day (0 to 23), or null when none does. */
        fun fromHour(hour: Int): TimeOfDay? = entries.firstOrNull { hour in it.hours }
    }
}
