package com.zenveria.seven.domain.model

/**
 * ISO 8601 period of a subscription or trial, as the stores and the backend write it.
 */
enum class TimePeriod(val value: String) {
    P3D(value = "P3D"),
    P1W(value = "P1W"),
    P1M(value = "P1M"),
    P3M(value = "P3M"),
    P6M(value = "P6M"),
    P1Y(value = "P1Y");

    companion object {
        /** Exact match on the code; throws NoSuchElementException for an unknown code. */
        fun fromValue(value: String): TimePeriod = entries.first { it.value == value }

        /** Exact match on the code. A null or unknown value gives null. */
        @JvmName("fromNullableValue")
        fun fromValue(value: String?): TimePeriod? = entries.firstOrNull { it.value == value }
    }
}
