/*
 * Holds an arena's competitors as three lists of profiles (current, finished and eliminated),
 * which Gson fills from the snake_case keys named in the annotations.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

data class ResponseArenaGetContestants (
    @SerializedName("current_competitors")
    val currentContestants: List<ROProfile>,
    @SerializedName("finished_competitors")
    val finishedCompetitors: List<ROProfile>,
    @SerializedName("eliminated_competitors")
    val eliminatedCompetitors: List<ROProfile>
)
