package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.model.data.remotemodel.enums.RODynamicLinkType
import org.json.JSONObject

/**
 * Although named Get, this sends a POST carrying the link and its type's value.
 */
class RequestGetResolveDynamicLink(
    private val dynamicLinkUrl: String,
    private val linkType: RODynamicLinkType
): RequestBaseOpen() {
    // HTTP POST
    override val method: Int
        get() = 1
    override val path: String
        get() = "/links"
    override val body: JSONObject = JSONObject().apply {
        put("type", linkType.value)
        put("link", dynamicLinkUrl)
    }
}
