/*
 * Holds the refresh-token response that Gson reads from snake_case keys, and reports the same
 * REFRESH_TOKEN type as RequestRefreshToken.
 */
package com.zenveria.seven.legacy.service.emailAuth.accessToken

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.ResponseBase

/**
 * Every field defaults to null, so a key absent from the JSON leaves its field null.
 */
data class ResponseRefreshToken(
    @SerializedName("auth_id")
    val authId: Int? = null,

    @SerializedName("access_token")
    val accessToken: String? = null,

    @SerializedName("refresh_token")
    val refreshToken: String? = null,
): ResponseBase() {
    override fun getType(): BaseType {
        return BaseType.REFRESH_TOKEN
    }
}
