package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArenaLobbyActivities(
    token: String,
    private val limit: Int,
    private val lowestId: Int,
    private val lobbyId: Long
) : RequestBaseAccount(token) {

    override val method = 0

    /**
     * Paged arena lobby feed. limit, lowestId and lobbyId are written into the query exactly as
     * passed.
     */
    override val path: String
        get() = "/account/feed-activities/lobby?limit=$limit&lowest_id=$lowestId&lobby_id=$lobbyId&type=arenas"

    override val arguments: Any?
        get() = null

    override val body: JSONObject?
        get() = null

}
