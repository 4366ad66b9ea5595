/*
 * Gson target for the latest activity reply. Its "data" object stays null when the key is absent.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity

class ResponseGetLatestActivity {
    @SerializedName("data")
    var data: ROLatestActivity? = null
}
