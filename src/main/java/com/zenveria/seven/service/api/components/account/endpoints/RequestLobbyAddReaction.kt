/*
 * Builds the account request that adds a reaction to a lobby item with method code 1, on the same
 * reactions path the fetch and delete requests use. The JSON body is assembled once in init, and
 * getBody returns that same object on every call.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import org.json.JSONObject

class RequestLobbyAddReaction(token: String, private val lobbyItemId: Long, reaction: ROReactionType?, private val lobbyType: LobbyType) : RequestBaseAccount(token) {
    private var body: JSONObject? = null


    override fun getMethod(): Int {
        return 1
    }

    override fun getPath(): String {
        return when (lobbyType) {
            LobbyType.LEAGUES -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=leagues"
            LobbyType.ARENAS -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=arenas"
        }
    }

    override fun getBody(): JSONObject? {
        return body
    }

    override fun getArguments(): Any? {
        return null
    }

    /**
     * reacted_at holds the seconds timestamp and offset taken when the request is constructed, so
     * a request built early and sent later carries the build time.
     */
    init {
        val jsonObjectReactedAt = JSONObject()
        val stamp = SevenTimeStamp.now()
        jsonObjectReactedAt.put("timestamp", stamp.timestampInSeconds)
        jsonObjectReactedAt.put("offset", stamp.offsetInSeconds)
        body = JSONObject()
        body!!.put("reacted_at", jsonObjectReactedAt)
        // A null reaction leaves out the type key, so the body then holds only reacted_at.
        if (reaction != null && reaction.name != null) {
            body!!.put("type", reaction.value)
        }
    }


    enum class LobbyType {
        LEAGUES, ARENAS
    }
}
