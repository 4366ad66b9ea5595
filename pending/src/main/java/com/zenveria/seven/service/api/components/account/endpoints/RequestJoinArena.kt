package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestJoinArena(
    token: String,
    private val arenaId: Long
) : RequestBaseAccount(token) {

    override val method = 1

    override val path: String
        get() = "/account/arenas"

    override val arguments: Nothing?
        get() = null

    /**
     * Builds a new object on each read; arenaId goes in the body, not the path.
     */
    override val body: JSONObject?
        get() = JSONObject().put("arena_id",arenaId)

}
