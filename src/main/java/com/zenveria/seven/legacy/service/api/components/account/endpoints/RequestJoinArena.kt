/*
 * Builds an authenticated POST to /account/arenas that sends the arena id in a JSON body and
 * passes no query arguments.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import org.json.JSONObject
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

class RequestJoinArena(token: String, private val arenaId: Long) : RequestBaseAccount(token) {
    override fun getMethod() = Method.POST

    override fun getPath(): String = "/account/arenas"

    override fun getArguments(): Nothing? = null

    /**
     * A new JSONObject is built on each call, so an arenaId of 42 always yields {"arena_id":42}.
     */
    override fun getBody(): JSONObject? {
        return JSONObject().put("arena_id", arenaId)
    }
}
