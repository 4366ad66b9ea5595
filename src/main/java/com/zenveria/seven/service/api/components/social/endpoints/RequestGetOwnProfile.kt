/*
 * Describes a request for the profile path that takes no account id, under /api/v2, with an empty
 * JSON body, method code 0 and the include list in the query.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestGetOwnProfile(token: String, private val includeList: List<ProfileInclude> = listOf()) : RequestBaseSocial(token) {

    override fun getMethod(): Int = 0

    override fun getArguments(): Void? = null

    override fun getBody(): JSONObject {
        return JSONObject()
    }

    override fun getBasePath(): String = "/api/v2"

    /**
     * Values are joined with commas in list order, so entries with values a and b give a,b.
     */
    private fun joinedIncludeList(): String {
        return includeList.joinToString(",") { it.value }
    }

    override fun getPath(): String {
        return "/account/profile/?include=${joinedIncludeList()}"
    }
}
