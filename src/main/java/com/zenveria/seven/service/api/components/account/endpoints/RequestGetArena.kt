/*
 * Account request with method code 0 and no body or arguments, sent to /account/arenas.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArena(
    token: String
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/arenas"

    override fun getArguments(): Nothing? = null

    override fun getBody(): JSONObject? = null

}
