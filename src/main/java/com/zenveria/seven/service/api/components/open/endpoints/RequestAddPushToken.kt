/*
 * Builds a POST to the buyer's push-token path with the token and the device language nested under
 * push_token.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import org.json.JSONObject
import java.util.Locale

class RequestAddPushToken(
    private val buyerIdentifier: String, pushToken: String
) : RequestBaseOpen() {

    // HTTP POST
    override fun getMethod(): Int = 1
    override fun getPath(): String = "/buyers/${buyerIdentifier}/push-token"
    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject().apply {
        put("push_token", JSONObject().apply {
            put("token", pushToken)
            // The default locale's language code, such as "en", captured at construction.
            put("language", Locale.getDefault().language)
        })
    }
}
