package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetArena(
    token: String
) : RequestBaseAccount(token) {

    /**
     * Takes no arguments or body, only the account token.
     */
    override val method = 0

    override val path: String
        get() = "/account/arenas"

    override val arguments: Nothing?
        get() = null

    override val body: JSONObject?
        get() = null

}
