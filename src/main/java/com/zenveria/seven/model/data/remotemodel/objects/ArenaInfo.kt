/*
 * Holds arena details read by Gson, with every field nullable and null by default.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class ArenaInfo(
    @SerializedName("arena_id")
    var arenaId: Int? = null,
    @SerializedName("started_at")
    var startedAt: Long? = null,
    @SerializedName("status")
    var status: String? = null
)
