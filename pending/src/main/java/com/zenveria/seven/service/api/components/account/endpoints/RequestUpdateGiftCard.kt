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

    override val method = 2

    override val path: String
        get() = "/account/gift-cards/$giftCardCode"

    override val arguments: Nothing?
        get() = null

    /**
     * JSONObject.put with a null value removes the key. So unset fields are left out, not sent as
     * null. The account id goes under "redeeming_account".
     */
    override val body: JSONObject
        get() = JSONObject().apply {
            put("message", message)
            put("response", response)
            put("redeeming_account", redeeming_account_id)
            put("anonymous", anonymous)
        }

}
