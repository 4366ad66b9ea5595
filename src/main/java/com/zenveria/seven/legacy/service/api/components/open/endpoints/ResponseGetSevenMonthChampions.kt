/*
 * Gson target for the seven-month champions reply. The "data" list is read into achievers, which
 * stays null when absent.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROShortProfile

class ResponseGetSevenMonthChampions {
    @SerializedName("data")
    var achievers: List<ROShortProfile>? = null
}
