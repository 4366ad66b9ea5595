/*
 * Notification payload that names an arena and one of its feeds by Long ids.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class RONotificationArenaLobby (
    @SerializedName("arena_id")
    val arenaId: Long,
    @SerializedName("arena_feed_id")
    val arenaFeedId: Long,
)
