/*
 * Describes a request for another account's profile under base path /api/v2, with an empty JSON
 * body, method code 0 and an include filter in the query.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestGetOthersProfile(token: String, val accountId: String, val includeList: List<ProfileInclude> = listOf())
    : RequestBaseSocial(token) {

    override fun getMethod(): Int = 0

    override fun getArguments(): Void? = null

    override fun getBody(): JSONObject {
        return JSONObject()
    }

    override fun getBasePath(): String = "/api/v2"

    private fun joinedIncludeList(): String {
        return includeList.joinToString(",") { it.value }
    }

    /**
     * An empty include list still leaves include= in the query, with no value after it.
     */
    override fun getPath(): String {
        return "/account/profiles/${accountId}/?include=${joinedIncludeList()}"
    }
}
