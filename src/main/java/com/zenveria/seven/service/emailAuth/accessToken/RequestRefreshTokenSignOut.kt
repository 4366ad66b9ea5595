/*
 * Describes a bodiless DELETE on the same refresh-tokens path that the refresh request posts to.
 * Only the HTTP method separates sign-out from refresh, and the type is REFRESH_TOKEN_SIGN_OUT.
 */
package com.zenveria.seven.service.emailAuth.accessToken

import com.android.volley.Request
import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.RequestBase
import org.json.JSONObject

class RequestRefreshTokenSignOut(private val token: String?) : RequestBase() {
    override fun getMethod(): Int = Request.Method.DELETE

    override fun getHeaders(): Map<String, String> = getPublicHeaders().apply { putAll(getAuthHeaders(token)) }

    override fun getType(): BaseType = BaseType.REFRESH_TOKEN_SIGN_OUT

    override fun getPath(): String = "/v2/refresh-tokens"

    override fun getBody(): JSONObject? {
        return null
    }
}
