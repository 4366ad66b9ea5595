/*
 * Builds a POST to /feedback carrying the message text, the device OS value and the account id.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs
import org.json.JSONObject

class RequestSendFeedback(
    private val content: String?,
    private val deviceOs: RODeviceOs,
    private val accountId: String?,
): RequestBaseOpen() {
    // HTTP POST
    override fun getMethod(): Int = 1
    override fun getPath(): String = "/feedback"
    override fun getBody(): JSONObject = body
    private val body: JSONObject = JSONObject().apply {
        // content and account_id are nullable; org.json drops a key put with null, so they are
        // then omitted.
        put("content", content)
        put("device_os", deviceOs.value)
        put("account_id", accountId)
    }
}
