/*
 * Reports an avatar change as an analytics event with a single "Avatar" attribute; value is a var,
 * so getEventData sends whatever it holds when called.
 */
package com.zenveria.seven.service.analytics.events.profile

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class AvatarChanged(var value: String) : AnalyticsEvent() {
    override fun getEventName(): String = "Avatar Changed"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Avatar", value)
        }
}
