/*
 * Account request that posts a comment to an arena lobby with method code 1. The arena id and
 * type=arenas go in the query string, and the JSON body is built once at construction.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import org.json.JSONObject

class RequestArenaLobbyAddComment(
    token: String,
    content: String,
    parentId: Long?,
    private val arenaId: Long
) : RequestBaseAccount(token) {
    override fun getMethod(): Int = 1

    override fun getPath(): String = "/account/feed-activities/lobby/comments?lobby_id=$arenaId&type=arenas"

    override fun getArguments(): Any? = null

    /**
     * Must stay above init: Kotlin runs initializers in declaration order, so moving this below
     * init would reset the body built there to null.
     */
    private var requestBody: JSONObject? = null

    override fun getBody(): JSONObject? = requestBody

    init {
        val commentedAt = JSONObject()
        val stamp = SevenTimeStamp.now()
        commentedAt.put("timestamp", stamp.timestampInSeconds)
        commentedAt.put("offset", stamp.offsetInSeconds)

        val comment = JSONObject()
        comment.put("content", content)
        comment.put("commented_at", commentedAt)
        parentId?.let { comment.put("parent_id", it) }
        comment.put("users_mentioned", JSONObject())
        requestBody = comment
    }
}
