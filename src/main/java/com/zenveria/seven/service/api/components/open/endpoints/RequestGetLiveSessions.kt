/*
 * GET request for /live-sessions with a null body and no override of the arguments.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject

class RequestGetLiveSessions() : RequestBaseOpen() {

    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String = "/live-sessions"

    override fun getBody(): JSONObject? = null

}
