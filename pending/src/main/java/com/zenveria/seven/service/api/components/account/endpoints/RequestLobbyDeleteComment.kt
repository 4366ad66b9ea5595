/*
 * Builds the account request that removes a lobby feed activity: the path carries the lobby id and
 * a leagues or arenas type query, it sends no body or arguments, and it returns method code 3.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestLobbyDeleteComment(
    token: String,
    private val lobbyId: Long,
    private val lobbyType: LobbyType
) : RequestBaseAccount(token) {

    override fun getPath(): String {
        return when (lobbyType) {
            LobbyType.LEAGUES -> {
                "/account/feed-activities/lobby/$lobbyId?type=leagues"
            }
            LobbyType.ARENAS -> {
                "/account/feed-activities/lobby/$lobbyId?type=arenas"
            }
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
