/*
 * Gson fills data from the profiles key, and outside code can only read it.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

class ResponseProfilesList {

    @SerializedName("profiles")
    var data: List<ROProfile>? = null
        private set
}
