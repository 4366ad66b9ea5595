/*
 * Builds the account request that fetches the reactions on one lobby activity. The enum picks a
 * leagues or arenas type query on that path, and the request carries no body or arguments and uses
 * method code 0.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetReactionsForLobbyActivity(token: String, private val lobbyActivityId: Long, private val lobbyType: LobbyType) : RequestBaseAccount(token) {

    override fun getPath(): String {
        return when (lobbyType) {
            LobbyType.LEAGUES -> "/account/feed-activities/lobby/$lobbyActivityId/reactions?type=leagues"
            LobbyType.ARENAS -> "/account/feed-activities/lobby/$lobbyActivityId/reactions?type=arenas"
        }
    }

    override fun getBody(): JSONObject? {
        return null
    }

    override fun getArguments(): Any? {
        return null
    }

    override fun getMethod(): Int {
        return 0
    }


    enum class LobbyType {
        LEAGUES, ARENAS
    }
}
