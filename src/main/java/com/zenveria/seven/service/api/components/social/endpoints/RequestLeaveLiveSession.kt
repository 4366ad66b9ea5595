/*
 * Describes a request on the same live-session path as RequestGetLiveSessionsInfo, but with method
 * code 3 instead of 0, and no body.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestLeaveLiveSession(token: String, private val id: Long) : RequestBaseSocial(token) {
    override fun getMethod(): Int  = 3

    override fun getBody(): JSONObject? = null

    override fun getPath(): String {
        return "/account/live-sessions/$id"
    }
}
