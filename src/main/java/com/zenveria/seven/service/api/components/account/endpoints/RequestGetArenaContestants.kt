/*
 * Account request with method code 0 and no body, for the extended profiles under /account/arenas/
 * followed by the arena id.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArenaContestants(
    token: String,
    private val arenaId: Long
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/arenas/$arenaId/extended-profiles"

    override fun getArguments(): Nothing? = null

    override fun getBody(): JSONObject? = null

}
