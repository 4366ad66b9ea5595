/*
 * Gson target that maps the snake_case arena_id and start_timestamp keys onto two Long values.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName

data class ResponseArenaGet(
    @SerializedName("arena_id") val arenaId: Long,
    @SerializedName("start_timestamp") val startTimestamp: Long
)
