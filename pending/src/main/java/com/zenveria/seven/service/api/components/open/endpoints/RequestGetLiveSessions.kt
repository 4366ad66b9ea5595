package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject

class RequestGetLiveSessions() : RequestBaseOpen() {

    // HTTP GET
    override val method: Int
        get() = 0
    override val path: String
        get() = "/live-sessions"

    /**
     * No body for this GET; the getter always returns null.
     */
    override val body: JSONObject?
        get() = null

}
