package com.zenveria.seven.legacy.service.api.components.open.endpoints

import com.zenveria.seven.service.api.components.open.endpoints.RequestBaseOpen
import org.json.JSONObject

/**
 * Reports an app session start. Errors are ignored by the distributor.
 */
class RequestSessionStarted : RequestBaseOpen() {
    // HTTP POST
    override fun getMethod(): Int = 1
    override fun getPath(): String = "/sessions"
    override fun getBody(): JSONObject = JSONObject()
}
