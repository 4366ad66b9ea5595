/*
 * Describes a request for the account league path with method code 0 and no body, built only from
 * the token.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestGetLeague(token: String) : RequestBaseSocial(token) {
    override fun getMethod(): Int  = 0

    override fun getBody(): JSONObject? = null

    override fun getPath(): String {
        return "/account/league"
    }
}
