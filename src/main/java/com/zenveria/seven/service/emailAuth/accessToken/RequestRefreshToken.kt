/*
 * Describes a bodiless POST to the refresh-tokens endpoint, typed REFRESH_TOKEN, whose headers
 * combine the public set with auth headers built from the given token.
 */
package com.zenveria.seven.service.emailAuth.accessToken

import com.android.volley.Request
import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.RequestBase
import org.json.JSONObject

class RequestRefreshToken(private val token: String?) : RequestBase() {
    override fun getMethod(): Int = Request.Method.POST

    /**
     * putAll runs after the public headers are built, so an auth header with the same key replaces
     * the public one.
     */
    override fun getHeaders(): Map<String, String> = getPublicHeaders().apply { putAll(getAuthHeaders(token)) }

    override fun getType(): BaseType = BaseType.REFRESH_TOKEN

    override fun getPath(): String = "/v2/refresh-tokens"

    override fun getBody(): JSONObject? {
        return null
    }
}
