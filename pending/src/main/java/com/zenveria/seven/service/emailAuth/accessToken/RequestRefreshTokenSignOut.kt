package com.zenveria.seven.service.emailAuth.accessToken

import com.android.volley.Request
import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.RequestBase
import org.json.JSONObject

/**
 * Uses the same path as RequestRefreshToken but with DELETE, so the HTTP method alone tells the
 * two apart. The token is sent only in the headers.
 */
class RequestRefreshTokenSignOut(private val token: String?) : RequestBase() {
    override val method: Int
        get() =  Request.Method.DELETE

    override val headers: Map<String, String>
        get() = getPublicHeaders().apply { putAll(getAuthHeaders(token)) }

    override val type: BaseType
        get() = BaseType.REFRESH_TOKEN_SIGN_OUT

    override val path: String
        get() = "/v2/refresh-tokens"

    override fun getBody(): JSONObject? {
        return null
    }
}
