/*
 * Builds an authenticated POST that adds a reaction to an item in the leagues or arenas lobby. The
 * path is chosen from lobbyType. The body is built once in init from the construction time and the
 * optional reaction, and getBody returns that same object.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

import org.json.JSONObject

/**
 * Add reaction to one of Leagues/Arena Lobby.
 */

class RequestLobbyAddReaction(
    token: String,
    private val lobbyItemId: Long,
    reaction: ROReactionType?,
    private val lobbyType: LobbyType
) : RequestBaseAccount(token) {

    override fun getMethod() = Method.POST

    /**
     * For example, item 7 in ARENAS gives /account/feed-activities/lobby/7/reactions?type=arenas.
     */
    override fun getPath(): String? = when (lobbyType) {
        LobbyType.LEAGUES -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=leagues"
        LobbyType.ARENAS -> "/account/feed-activities/lobby/$lobbyItemId/reactions?type=arenas"
    }

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = body

    /**
     * This must be declared before init, because initializers run in source order and this null
     * would otherwise replace the built body.
     */
    private var body: JSONObject? = null

    init {
        val reacted_at = JSONObject().apply {
            val time = SevenTimeStamp.now()
            put("timestamp", time.getTimestampInSeconds())
            put("offset", time.getOffsetInSeconds())
        }

        body = JSONObject().apply {
            put("reacted_at", reacted_at)
            // The type key is added only when reaction and its name are both non-null, and it
            // carries the value rather than the name, so a null reaction sends just reacted_at.
            reaction?.let { roReactionType ->
                roReactionType.name?.let {
                    put("type", roReactionType.value)
                }
            }
        }
    }

    /**
     * This enum belongs only to this class, so callers need RequestLobbyAddReaction.LobbyType
     * here, not the identically named enums in the delete requests.
     */
    enum class LobbyType { LEAGUES, ARENAS }
}
