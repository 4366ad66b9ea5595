/*
 * GET request for /arena that sends no arguments and no body, both returned as null.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject

class RequestGetArena : RequestBaseOpen() {
    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String = "/arena"
    override fun getArguments(): Void? = null
    override fun getBody(): JSONObject? = null

}
