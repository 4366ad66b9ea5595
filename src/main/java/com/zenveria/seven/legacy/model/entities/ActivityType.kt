/*
 * Lists the activity kinds; each constant's value matches its @SerializedName, so Gson's enum text
 * and the subtype label used by Activity's factory stay identical.
 */
package com.zenveria.seven.legacy.model.entities

import com.google.gson.annotations.SerializedName

enum class ActivityType(val value: String) {
    @SerializedName("comment")
    COMMENT("comment"),
    @SerializedName("seven_session")
    SEVEN_SESSION("seven_session"),
    @SerializedName("external_session")
    EXTERNAL_SESSION("external_session"),
    @SerializedName("achievement")
    ACHIEVEMENT("achievement"),
    @SerializedName("live_session")
    LIVE_SESSION("live_session")
}
