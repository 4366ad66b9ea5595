/*
 * Builds an authenticated POST that adds a comment to the leagues lobby. The JSON body is
 * assembled once in init, stamped with the time at construction, and getBody returns that same
 * object on every call.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

import org.json.JSONObject

/**
 * Add comment in the Leagues Lobby.
 */

class RequestLobbyAddComment(token: String, content: String, parentId: Long?) :
    RequestBaseAccount(token) {
    override fun getMethod() = Method.POST

    override fun getPath(): String = "/account/feed-activities/lobby/comments?type=leagues"

    override fun getArguments(): Any? = null

    override fun getBody(): JSONObject? = body

    /**
     * This declaration must stay above init: property initializers and init blocks run in source
     * order, so if it moved below, the null here would overwrite the built body.
     */
    private var body: JSONObject? = null

    init {
        val commented_at = JSONObject().apply {
            val time = SevenTimeStamp.now()
            put("timestamp", time.getTimestampInSeconds())
            put("offset", time.getOffsetInSeconds())
        }
        body = JSONObject().apply {
            put("content", content)
            put("commented_at", commented_at)
            // A top-level comment (parentId null) sends no parent_id key at all, while
            // users_mentioned is always an empty object.
            parentId?.let { put("parent_id", it) }
            put("users_mentioned", JSONObject())
        }
    }
}
