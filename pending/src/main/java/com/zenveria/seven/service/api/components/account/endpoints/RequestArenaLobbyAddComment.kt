package com.zenveria.seven.service.api.components.account.endpoints

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import org.json.JSONObject

class RequestArenaLobbyAddComment(
    token: String,
    content: String,
    parentId: Long?,
    private val arenaId: Long
) : RequestBaseAccount(token) {
    override val method: Int = 1

    override val path: String
        get() = "/account/feed-activities/lobby/comments?lobby_id=$arenaId&type=arenas"

    override val arguments: Any? = null

    private var requestBody: JSONObject? = null

    override val body: JSONObject?
        get() = requestBody

    /**
     * The body is built once, at construction. So commented_at records when this object was made,
     * not when it is sent.
     */
    init {
        val commentedAt = JSONObject()
        val stamp = SevenTimeStamp.now()
        commentedAt.put("timestamp", stamp.timestampInSeconds)
        commentedAt.put("offset", stamp.offsetInSeconds)

        val comment = JSONObject()
        comment.put("content", content)
        comment.put("commented_at", commentedAt)
        // Without a parent the key is left out, and the comment is sent as top-level.
        parentId?.let { comment.put("parent_id", it) }
        // Always sent as an empty object.
        comment.put("users_mentioned", JSONObject())
        requestBody = comment
    }
}
