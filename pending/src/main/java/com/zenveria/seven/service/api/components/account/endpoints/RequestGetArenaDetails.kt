package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArenaDetails(
    token: String,
    private val arenaId: Long
) : RequestBaseAccount(token) {

    /**
     * Reads the single arena given by arenaId. No arguments and no body.
     */
    override val method = 0

    override val path: String
        get() = "/account/arenas/$arenaId"

    override val arguments: Nothing?
        get() = null

    override val body: JSONObject?
        get() = null

}
