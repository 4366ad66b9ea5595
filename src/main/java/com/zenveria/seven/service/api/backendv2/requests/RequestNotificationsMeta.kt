/*
 * Body for the notifications-meta PUT, which Gson writes as a single "seen_all" flag.
 */
package com.zenveria.seven.service.api.backendv2.requests

import com.google.gson.annotations.SerializedName

data class RequestNotificationsMeta(
    @SerializedName("seen_all") val data: Boolean
)
