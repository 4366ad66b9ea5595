package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArenaContestants(
    token: String,
    private val arenaId: Long
) : RequestBaseAccount(token) {

    /**
     * Reads the arena given by arenaId under its extended-profiles path.
     */
    override val method = 0

    override val path: String
        get() = "/account/arenas/$arenaId/extended-profiles"

    override val arguments: Nothing?
        get() = null

    override val body: JSONObject?
        get() = null

}
