/*
 * Holds the list Gson reads from the data key, which defaults to empty when constructed without
 * arguments.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROContactRecommendations

data class ResponseUserRecommendations(

    @SerializedName("data")
    var data: List<ROContactRecommendations> = listOf()
)
