/*
 * Response to adding a lobby comment. It carries the comment as an ROComment together with its
 * arena_feed_id.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

data class ResponseArenaLobbyAddComment(
    val comment: ROComment,
    @SerializedName("arena_feed_id")
    val arenaFeedId: Long
)
