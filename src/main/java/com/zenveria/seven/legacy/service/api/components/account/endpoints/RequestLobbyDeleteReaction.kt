/*
 * Builds an authenticated DELETE with no body that removes a reaction from a lobby item. It uses
 * the same path as adding a reaction, so the method alone separates the two.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import org.json.JSONObject
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

/**
 * Delete reaction to one of Leagues/Arena Lobby.
 */

class RequestLobbyDeleteReaction(
    token: String,
    private val lobbyItemId: Long,
    private val lobbyType: LobbyType
) : RequestBaseAccount(token) {

    override fun getMethod() = Method.DELETE

    /**
     * The reaction is identified only by item id and lobby type, with no reaction type sent.
     */
    override fun getPath(): String? = when (lobbyType) {
        LobbyType.LEAGUES -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=leagues"
        LobbyType.ARENAS -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=arenas"
    }

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = null

    /**
     * This enum is its own type, distinct from the identically named enums in the other lobby
     * requests.
     */
    enum class LobbyType { LEAGUES, ARENAS }
}
