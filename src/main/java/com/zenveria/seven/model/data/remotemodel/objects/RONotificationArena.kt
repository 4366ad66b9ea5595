/*
 * Notification payload that carries only an arena id, read from arena_id.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class RONotificationArena (
    @SerializedName("arena_id")
    val arenaId: Long
)
