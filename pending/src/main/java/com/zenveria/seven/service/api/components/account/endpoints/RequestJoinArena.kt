/*
 * Account request that sends the given arena id as "arena_id" in a JSON body to /account/arenas,
 * using method code 1.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestJoinArena(
    token: String,
    private val arenaId: Long
) : RequestBaseAccount(token) {

    override fun getMethod() = 1

    override fun getPath(): String = "/account/arenas"

    override fun getArguments(): Nothing? = null

    override fun getBody(): JSONObject? = JSONObject().put("arena_id",arenaId)

}
