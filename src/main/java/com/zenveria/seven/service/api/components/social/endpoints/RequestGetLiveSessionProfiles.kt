/*
 * Builds the request for the extended profiles of one live session, optionally filtered by a state
 * query parameter.
 */
package com.zenveria.seven.service.api.components.social.endpoints

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial
import org.json.JSONObject

class RequestGetLiveSessionProfiles(
    token: String,
    private val id: Long,
    val state: State
) : RequestBaseSocial(token) {
    override fun getBody(): JSONObject? =  null
    override fun getMethod(): Int = 0

    override fun getPath(): String {
        // FEED_ITEM has no value, so it drops the query and fetches all profiles unfiltered; JOIN
        // ends the path with ?state=join.
        return if (state.value != null) {
            "/account/live-sessions/$id/extended-profiles?state=${state.value}"
        } else {
            "/account/live-sessions/$id/extended-profiles"
        }
    }

    enum class State() {
        JOIN, PLANNING, FEED_ITEM;
        /**
         * Null marks a state that adds no query parameter to the path.
         */
        val value : String?
            get() {
               return when (this) {
                   JOIN ->  "join"
                   PLANNING ->  "planning"
                   FEED_ITEM ->  null
                }
            }
        }
}
