/*
 * Builds an authenticated DELETE with no body that removes a lobby comment. The path holds the
 * comment's id and a type query chosen by lobbyType.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import org.json.JSONObject
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

/**
 * Delete comment in one of Leagues/Arena Lobby.
 */

class RequestLobbyDeleteComment(token: String, private val lobbyId: Long, private val lobbyType: LobbyType) :
    RequestBaseAccount(token) {
    override fun getMethod() = Method.DELETE

    override fun getPath(): String? = when (lobbyType) {
        // For example, lobbyId 15 with LEAGUES gives
        // /account/feed-activities/lobby/15?type=leagues.
        LobbyType.LEAGUES -> "/account/feed-activities/lobby/$lobbyId?type=leagues"
        LobbyType.ARENAS -> "/account/feed-activities/lobby/$lobbyId?type=arenas"
    }

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = null

    /**
     * This nested enum is separate from the other requests' LobbyType enums despite the same
     * constants.
     */
    enum class LobbyType { LEAGUES, ARENAS }
}
