/*
 * Account request with method code 0 and no body, sent to /account/arenas/ followed by the arena
 * id.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArenaDetails(
    token: String,
    private val arenaId: Long
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/arenas/$arenaId"

    override fun getArguments(): Nothing? = null

    override fun getBody(): JSONObject? = null

}
