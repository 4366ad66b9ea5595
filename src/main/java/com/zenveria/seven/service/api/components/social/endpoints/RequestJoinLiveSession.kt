/*
 * Builds a request whose JSON body names a live session and how the account joins it, sent to a
 * fixed path.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestJoinLiveSession(
    token: String,
    private val id: Long,
    private val joinType: JoinType
) : RequestBaseSocial(token) {
    override fun getBody(): JSONObject {
        return JSONObject().apply {
            put("live_session_id", id)
            // The when is exhaustive over JoinType, so a new enum value will not compile until it
            // gets its own wire string here.
            val joinTypeString = when (joinType) {
                JoinType.PLANNING -> "planning"
                JoinType.JOIN -> "join"
            }
            put("live_session_join_type", joinTypeString)
        }
    }
    override fun getMethod(): Int = 1
    override fun getPath(): String  = "/account/live-sessions"
    enum class JoinType {
        PLANNING,
        JOIN,
    }
}
