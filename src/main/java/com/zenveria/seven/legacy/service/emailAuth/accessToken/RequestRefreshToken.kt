/*
 * Describes the refresh-token request to /v2/refresh-tokens, which has no body and whose headers
 * are the public headers plus auth headers built from the token.
 */
package com.zenveria.seven.legacy.service.emailAuth.accessToken

import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.RequestBase
import org.json.JSONObject

class RequestRefreshToken(
    private val token: String
) : RequestBase() {
    override fun getType(): BaseType {
        return BaseType.REFRESH_TOKEN
    }

    override fun getMethod(): Int {
        return 1
    }

    override fun getPath(): String {
        return "/v2/refresh-tokens"
    }

    override fun getHeaders(): Map<String, String> {
        // Auth entries are added after the public ones, so on a shared key the token's value
        // replaces the public one.
        return getPublicHeaders().apply {
            putAll(getAuthHeaders(token))
        }
    }

    override fun getBody(): JSONObject? {
        return null
    }
}
