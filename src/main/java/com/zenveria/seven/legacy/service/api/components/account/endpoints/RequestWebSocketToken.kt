/*
 * Builds an authenticated GET with no body or arguments that requests a websocket token for the
 * device id placed in the path.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import org.json.JSONObject
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

class RequestWebSocketToken(token: String, private val deviceId: String) :
    RequestBaseAccount(token) {
    override fun getMethod() = Method.GET
    override fun getPath() = "/account/websockets/tokens/$deviceId"
    override fun getArguments(): Any? = null
    override fun getBody(): JSONObject? = null
}
