package com.zenveria.seven.service.api.components.open.endpoints

import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs
import org.json.JSONObject

class RequestSendFeedback(
    private val content: String?,
    private val deviceOs: RODeviceOs,
    private val accountId: String?,
): RequestBaseOpen() {
    // HTTP POST
    override val method: Int
        get() = 1
    override val path: String
        get() = "/feedback"
    /**
     * A null content or account id drops that key from the body, because JSONObject.put removes a
     * key given null.
     */
    override val body: JSONObject = JSONObject().apply {
        put("content", content)
        put("device_os", deviceOs.value)
        put("account_id", accountId)
    }
}
