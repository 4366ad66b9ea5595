package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject

class RequestGetGiftCard(private val giftCardCode: String) : RequestBaseOpen() {
    // HTTP GET
    override val method: Int
        get() = 0
    override val path: String
        get() = "/gift-cards/$giftCardCode"

    /**
     * Unlike the other GETs here, the body is an empty object rather than null.
     */
    override val body: JSONObject = JSONObject()

}
