/*
 * GET request for one gift card whose code is inserted into the path; its body is an empty object
 * rather than null.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject

class RequestGetGiftCard(private val giftCardCode: String) : RequestBaseOpen() {
    // HTTP GET
    override fun getMethod(): Int = 0
    override fun getPath(): String = "/gift-cards/$giftCardCode"

    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject()

}
