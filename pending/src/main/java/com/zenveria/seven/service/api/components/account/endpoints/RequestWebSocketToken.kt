/*
 * Account request with method code 0 and no body, sent to /account/websockets/tokens/ followed by
 * the device id.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestWebSocketToken(
    token: String,
    private val deviceId: String
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/websockets/tokens/$deviceId"

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = null

}
