/*
 * Gson model that maps the JSON key link to deeplinkURL, which is null when the key is absent.
 */
package com.zenveria.seven.model.data.remotemodel.objects

import com.google.gson.annotations.SerializedName

data class RODynamicLink (
    @SerializedName("link")
    var deeplinkURL: String? = null
)
