/*
 * Builds a POST to /links whose JSON body pairs the link type's value with the dynamic link URL,
 * both fixed at construction.
 */
package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.model.data.remotemodel.enums.RODynamicLinkType
import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

class RequestGetResolveDynamicLink(
    private val dynamicLinkUrl: String,
    private val linkType: RODynamicLinkType
): RequestBaseOpen() {
    // HTTP POST
    override fun getMethod(): Int = 1
    override fun getPath(): String = "/links"
    override fun getBody(): JSONObject = body
    /**
     * Built once during construction, so every getBody call returns the same object.
     */
    private val body: JSONObject = JSONObject().apply {
        put("type", linkType.value)
        put("link", dynamicLinkUrl)
    }
}
