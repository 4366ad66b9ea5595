/*
 * Gson-mapped notification payload carrying only an arena id.
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

data class RONotificationArena (
    @SerializedName("arena_id")
    val arenaId: Long,
)
