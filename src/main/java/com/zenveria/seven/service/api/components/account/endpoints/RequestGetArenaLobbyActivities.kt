/*
 * Account request with method code 0 and no body, sent to /account/feed-activities/lobby with
 * limit, lowest_id and lobby_id in the query string and type fixed to arenas.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArenaLobbyActivities(
    token: String,
    private val limit: Int,
    private val lowestId: Int,
    private val lobbyId: Long
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/feed-activities/lobby?limit=$limit&lowest_id=$lowestId&lobby_id=$lobbyId&type=arenas"

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = null

}
