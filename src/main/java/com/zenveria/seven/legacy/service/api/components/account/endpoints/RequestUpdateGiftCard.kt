/*
 * Builds an authenticated PUT to the gift card addressed by its code in the path. The JSON body
 * carries the optional message, response, redeeming account and anonymity flag, and no query
 * arguments are sent.
 */
package com.zenveria.seven.legacy.service.api.components.account.endpoints

import com.android.volley.Request.Method
import org.json.JSONObject
import com.zenveria.seven.service.api.components.account.endpoints.RequestBaseAccount

class RequestUpdateGiftCard(token: String,
                            private val giftCardCode: String,
                            private val redeeming_account_id: String? = null,
                            private val message: String? = null,
                            private val response: String? = null,
                            private val anonymous: Boolean? = null) : RequestBaseAccount(token) {
    override fun getMethod() = Method.PUT
    override fun getPath() = "/account/gift-cards/$giftCardCode"
    override fun getArguments() = null
    /**
     * Each call builds a fresh object. Passing null to org.json put removes that key, so fields
     * left null are omitted from the body. redeeming_account_id is sent under the key
     * redeeming_account.
     */
    override fun getBody() = JSONObject().apply {
        put("message", message)
        put("response", response)
        put("redeeming_account", redeeming_account_id)
        put("anonymous", anonymous)
    }
}
