/*
 * Gson-mapped list of arena participants, split into three ROProfile lists: competitors still
 * active, competitors who finished and competitors who were eliminated.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

/**
 * The property currentContestants is read from the JSON key current_competitors.
 */
data class ResponseArenaGetContestants(
    @SerializedName("current_competitors")
    val currentContestants: List<ROProfile>,
    @SerializedName("finished_competitors")
    val finishedCompetitors: List<ROProfile>,
    @SerializedName("eliminated_competitors")
    val eliminatedCompetitors: List<ROProfile>,
)
