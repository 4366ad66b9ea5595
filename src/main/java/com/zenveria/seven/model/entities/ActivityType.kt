/*
 * Gson maps each JSON string to its constant through @SerializedName, and value holds the same
 * string for code that needs it outside Gson.
 */
package com.zenveria.seven.model.entities

import com.google.gson.annotations.SerializedName

enum class ActivityType(val value: String) {
    @SerializedName("comment") COMMENT("comment"),
    @SerializedName("seven_session") SEVEN_SESSION("seven_session"),
    @SerializedName("external_session") EXTERNAL_SESSION("external_session"),
    @SerializedName("achievement") ACHIEVEMENT("achievement"),
    @SerializedName("live_session") LIVE_SESSION("live_session")
}
