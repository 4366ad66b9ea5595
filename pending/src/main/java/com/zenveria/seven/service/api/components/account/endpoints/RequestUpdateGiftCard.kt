/*
 * Account request to /account/gift-cards/ followed by the code, using method code 2. Its JSON body
 * carries the optional message, response, redeeming account id and anonymous flag.
 */
package com.zenveria.seven.service.api.components.account.endpoints

import org.json.JSONObject

class RequestUpdateGiftCard(
    token: String,
    private val giftCardCode: String,
    private val redeeming_account_id: String? = null,
    private val message: String? = null,
    private val response: String? = null,
    private val anonymous: Boolean? = null
) : RequestBaseAccount(token) {

    override fun getMethod() = 2

    override fun getPath(): String = "/account/gift-cards/$giftCardCode"

    override fun getArguments(): Nothing? = null

    override fun getBody(): JSONObject =
        JSONObject().apply {
            put("message", message)
            put("response", response)
            put("redeeming_account", redeeming_account_id)
            put("anonymous", anonymous)
        }

}
