/*
 * Holds the refresh reply parsed by Gson, mapping snake_case JSON keys to the auth id and the two
 * tokens. Each field stays null when its key is missing, and the type matches REFRESH_TOKEN
 * requests.
 */
package com.zenveria.seven.service.emailAuth.accessToken

import com.google.gson.annotations.SerializedName
import com.zenveria.seven.service.emailAuth.BaseType
import com.zenveria.seven.service.emailAuth.ResponseBase

data class ResponseRefreshToken(
    @SerializedName("auth_id")
    val authId: Int? = null,
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null
): ResponseBase() {
    override fun getType(): BaseType = BaseType.REFRESH_TOKEN
}
