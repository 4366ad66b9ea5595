package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestWebSocketToken(
    token: String,
    private val deviceId: String
) : RequestBaseAccount(token) {

    override val method = 0

    /**
     * deviceId is the only varying part. The request sends no body.
     */
    override val path: String
        get() = "/account/websockets/tokens/$deviceId"

    override val arguments: Any?
        get() = null

    override val body: JSONObject?
        get() = null

}
