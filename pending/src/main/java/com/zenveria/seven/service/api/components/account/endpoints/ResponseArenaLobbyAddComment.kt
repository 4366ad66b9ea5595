/*
 * Pairs a comment with the arena feed id it belongs to, which is read from the arena_feed_id key.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

data class ResponseArenaLobbyAddComment(
    val comment: ROComment,
    @SerializedName("arena_feed_id")
    val arenaFeedId: Long
)
