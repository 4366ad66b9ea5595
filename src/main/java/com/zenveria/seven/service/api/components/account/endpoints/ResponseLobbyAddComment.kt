/*
 * Gson target holding the returned comment and the numeric id from the league_feed_id key.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROComment

data class ResponseLobbyAddComment(
    val comment: ROComment,
    @SerializedName("league_feed_id") val leagueFeedId: Long,
)
