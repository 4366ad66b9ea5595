/*
 * Gson-mapped notification payload that identifies an arena and one of its feed entries by id.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

data class RONotificationArenaLobby(
    @SerializedName("arena_id")
    val arenaId: Long,

    @SerializedName("arena_feed_id")
    val arenaFeedId: Long,
)
