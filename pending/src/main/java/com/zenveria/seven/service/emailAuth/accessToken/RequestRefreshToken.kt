package com.zenveria.seven.service.emailAuth.accessToken

import com.android.volley.Request
import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.RequestBase
import org.json.JSONObject

/**
 * POSTs with no body. The token is sent only in the auth headers, which are merged over the public
 * ones.
 */
class RequestRefreshToken(private val token: String?) : RequestBase() {
    override val method: Int
        get() =  Request.Method.POST

    override val headers: Map<String, String>
        get() = getPublicHeaders().apply { putAll(getAuthHeaders(token)) }

    override val type: BaseType
        get() = BaseType.REFRESH_TOKEN

    override val path: String
        get() = "/v2/refresh-tokens"

    override fun getBody(): JSONObject? {
        return null
    }
}
