/*
 * Sends a comment to the lobby feed for leagues. The init block builds the JSON body once and
 * stores it in requestBody, and getBody returns that same object on every call.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import org.json.JSONObject

class RequestLobbyAddComment(
    token: String,
    content: String,
    parentId: Long?
) : RequestBaseAccount(token) {
    override fun getMethod(): Int = 1

    override fun getPath(): String = "/account/feed-activities/lobby/comments?type=leagues"

    override fun getArguments(): Any? = null

    /**
     * This must stay above init, because Kotlin runs initializers in order and a later "= null"
     * would overwrite the body.
     */
    private var requestBody: JSONObject? = null

    override fun getBody(): JSONObject? = requestBody

    /**
     * Same body as the arena comment, built once at construction, with parent_id left out when
     * null.
     */
    init {
        val commentedAt = JSONObject()
        // The time is taken at construction, so a request sent later still carries its creation
        // time.
        val stamp = SevenTimeStamp.now()
        commentedAt.put("timestamp", stamp.timestampInSeconds)
        commentedAt.put("offset", stamp.offsetInSeconds)

        val comment = JSONObject()
        comment.put("content", content)
        comment.put("commented_at", commentedAt)
        parentId?.let { comment.put("parent_id", it) }
        // Mentions are always sent as an empty object.
        comment.put("users_mentioned", JSONObject())
        requestBody = comment
    }
}
