/*
 * Gson target for the completed workouts reply. Its "data" object is read into activity, which
 * stays null when absent.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityMap

class ResponseGetCompletedWorkouts {
    @SerializedName("data")
    var activity: ROActivityMap? = null
}
