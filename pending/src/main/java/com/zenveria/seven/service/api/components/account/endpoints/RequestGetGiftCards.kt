package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetGiftCards(
    token: String
) : RequestBaseAccount(token) {

    /**
     * Lists the account's gift cards. No arguments and no body.
     */
    override val method = 0

    override val path: String
        get() = "/account/gift-cards"

    override val arguments: Nothing?
        get() = null

    override val body: JSONObject?
        get() = null

}
