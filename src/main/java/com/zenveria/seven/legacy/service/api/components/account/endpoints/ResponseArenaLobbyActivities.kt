/*
 * Holds lobby activities read from the JSON key data, since that field has no @SerializedName.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity

data class ResponseArenaLobbyActivities(
    val data: List<ArenaLobbyActivity>
)
