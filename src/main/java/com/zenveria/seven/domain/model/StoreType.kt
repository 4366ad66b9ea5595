package com.zenveria.seven.domain.model

/**
 * Represents the app store through which a purchase was made.
 */
enum class StoreType(val value: String) {
    APP_STORE(value = "app_store"),
    PLAY_STORE(value = "play_store"),
    PERIGEE_STORE(value = "perigee_store"),
    PADDLE(value = "paddle");

    companion object {
        /**
         * The match ignores case. A null or unknown value gives null.
         */
        fun fromValue(value: String?): StoreType? {
            return if(value == null) { null }
                   else { StoreType.entries.firstOrNull { it.value.equals(value, ignoreCase = true) } }
        }
    }
}
