/*
 * Builds a request on the open API base that reports one installer usage event, posting to that
 * installer's usage_events path with method code 1. In init, the event enum is turned into its
 * backend string and stored as event_type in a body that is built once. sentEvent exposes the
 * constructor's event, and the companion's two functions convert between enum values and backend
 * strings in both directions.
 */
package com.zenveria.seven.service.api.components.open.endpoints

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONObject

class RequestSendPerigeeAnalyticsEvent(private val installerIdentifier: String, private val eventType: UsageEventType) : RequestBaseOpen() {
    val sentEvent: UsageEventType
        get() = eventType
    private val body: JSONObject

    override fun getMethod(): Int {
        return 1
    }

    override fun getPath(): String {
        return "/installers/$installerIdentifier/usage_events"
    }

    override fun getBody(): JSONObject {
        return body
    }

    enum class UsageEventType {
        RETAINED_D1, RETAINED_D4_7, RETAINED_W1, RETAINED_M1, RETAINED_M2, ENGAGED, ONBOARDED
    }

    companion object {
        /**
         * Gson TypeToken that captures the generic ArrayList<UsageEventType> type, which a plain
         * class literal cannot express.
         */
        @Transient
        var usageEventListType: Type = object : TypeToken<ArrayList<UsageEventType>>() {}.type

        @JvmStatic
        fun getBackendPresentableEventType(eventType: UsageEventType): String {
            // Maps each enum value to its backend string. RETAINED_D4_7 becomes retained_d4-7 with
            // a hyphen, so lowercasing the enum name would not give the right string.
            return when (eventType) {
                UsageEventType.RETAINED_D1 -> "retained_d1"
                UsageEventType.RETAINED_M1 -> "retained_m1"
                UsageEventType.RETAINED_M2 -> "retained_m2"
                UsageEventType.RETAINED_W1 -> "retained_w1"
                UsageEventType.ONBOARDED -> "onboarded"
                UsageEventType.RETAINED_D4_7 -> "retained_d4-7"
                UsageEventType.ENGAGED -> "engaged"
            }
        }

        @JvmStatic
        fun getUsageEventTypeFromString(eventType: String): UsageEventType? {
            // Exact, case-sensitive inverse of the mapping above: any other string, such as
            // Retained_d1 or retained_d4_7, yields null.
            return when (eventType) {
                "retained_d1" -> UsageEventType.RETAINED_D1
                "retained_m1" -> UsageEventType.RETAINED_M1
                "retained_m2" -> UsageEventType.RETAINED_M2
                "retained_w1" -> UsageEventType.RETAINED_W1
                "onboarded" -> UsageEventType.ONBOARDED
                "retained_d4-7" -> UsageEventType.RETAINED_D4_7
                "engaged" -> UsageEventType.ENGAGED
                else -> null
            }
        }
    }

    init {
        body = JSONObject()
        body.put("event_type", getBackendPresentableEventType(eventType))
    }
}
