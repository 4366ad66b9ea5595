/*
 * Describes a request for one live session's info, putting the numeric id straight into the path,
 * with method code 0 and no body.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestGetLiveSessionsInfo(token: String, private val id: Long) : RequestBaseSocial(token) {
    override fun getMethod(): Int  = 0

    override fun getBody(): JSONObject? = null

    override fun getPath(): String {
        return "/account/live-sessions/$id"
    }
}
