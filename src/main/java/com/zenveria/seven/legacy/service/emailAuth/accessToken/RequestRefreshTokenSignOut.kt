/*
 * Describes the refresh-token sign-out request, which has the same path, empty body and header
 * building as RequestRefreshToken but a different type and method value.
 */
package com.zenveria.seven.legacy.service.emailAuth.accessToken

import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.RequestBase
import org.json.JSONObject

class RequestRefreshTokenSignOut(
    private val token: String
) : RequestBase() {
    override fun getType(): BaseType {
        return BaseType.REFRESH_TOKEN_SIGN_OUT
    }

    override fun getMethod(): Int {
        return 3
    }

    override fun getPath(): String {
        return "/v2/refresh-tokens"
    }

    override fun getHeaders(): Map<String, String> {
        // As in the refresh request, token auth headers overwrite any public header that has the
        // same key.
        return getPublicHeaders().apply {
            putAll(getAuthHeaders(token))
        }
    }

    override fun getBody(): JSONObject? {
        return null
    }
}
