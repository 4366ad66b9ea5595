/*
 * Describes a request for contact recommendations under base path /api/v2, with an empty JSON
 * body, no arguments and method code 0, taking nothing but the token.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestGetUserRecommendations(token: String) : RequestBaseSocial(token) {

    override fun getMethod(): Int = 0

    override fun getArguments(): Void? = null

    override fun getBody(): JSONObject {
        return JSONObject()
    }

    override fun getBasePath(): String = "/api/v2"

    override fun getPath(): String {
        return "/account/contact-recommendations"
    }
}
