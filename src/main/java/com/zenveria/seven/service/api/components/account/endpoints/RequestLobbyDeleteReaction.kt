/*
 * Builds the account request that removes a reaction from a lobby item, with no body or arguments.
 * It uses the same reactions path as the add and fetch requests and differs from them only in its
 * method code, 3.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestLobbyDeleteReaction(
    token: String,
    private val lobbyItemId: Long,
    private val lobbyType: LobbyType
) : RequestBaseAccount(token) {

    override fun getPath(): String {
        return when (lobbyType) {
            LobbyType.LEAGUES -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=leagues"
            LobbyType.ARENAS -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=arenas"
        }
    }

    override fun getBody(): JSONObject? {
        return null
    }

    override fun getArguments(): Any? {
        return null
    }

    override fun getMethod(): Int {
        return 3
    }


    enum class LobbyType {
        LEAGUES, ARENAS
    }
}
