/*
 * Body for the notifications PUT, sending the notification objects as a list under the "data" key.
 */
package com.zenveria.seven.service.api.backendv2.requests

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.model.data.remotemodel.objects.RONotification

data class RequestNotifications(
    @SerializedName("data") val data: List<RONotification>
)
