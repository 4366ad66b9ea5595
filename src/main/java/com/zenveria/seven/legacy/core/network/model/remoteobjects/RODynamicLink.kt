/*
 * Gson model holding one optional link read from JSON key "link".
 */
package com.zenveria.seven.legacy.core.network.model.remoteobjects

import com.google.gson.annotations.SerializedName

data class RODynamicLink(

    @SerializedName("link")
    var deeplinkURL: String? = null,

    )
