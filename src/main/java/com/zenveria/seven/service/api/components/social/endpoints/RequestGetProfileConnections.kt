/*
 * Describes a request for an account's connections under /api/v2, with an empty JSON body and
 * method code 0. The statuses filter the query, and friends are always requested through include.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import com.zenveria.seven.model.data.remotemodel.objects.ProfileConnectionStatus
import org.json.JSONObject

class RequestGetProfileConnections(token: String, val accountId: String, val connectionStatusList: List<ProfileConnectionStatus> = listOf())
    : RequestBaseSocial(token) {

    override fun getMethod(): Int = 0

    override fun getArguments(): Void? = null

    override fun getBody(): JSONObject {
        return JSONObject()
    }

    override fun getBasePath(): String = "/api/v2"

    private fun joinedConnectionStatusList(): String {
        // Each status value goes through toString before the comma join, and an empty list leaves
        // status= with no value.
        return connectionStatusList.joinToString(",") { it.value.toString() }
    }

    override fun getPath(): String {
        return "/account/profiles/${accountId}/connections?status=${joinedConnectionStatusList()}&include=friends"
    }
}
