/*
 * Account request with method code 0 and no body or arguments, sent to /account/gift-cards.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestGetGiftCards(
    token: String
) : RequestBaseAccount(token) {

    override fun getMethod() = 0

    override fun getPath(): String = "/account/gift-cards"

    override fun getArguments(): Nothing? = null

    override fun getBody(): JSONObject? = null

}
