package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject

class RequestGetArena : RequestBaseOpen() {
    // HTTP GET
    override val method: Int
        get() = 0
    override val path: String
        get() = "/arena"
    /**
     * A GET with neither arguments nor a body; both stay null.
     */
    override val arguments: Void?
        get() = null
    override val body: JSONObject?
        get() = null

}
