/*
 * Analytics event logged after a remote config fetch. It carries the fetch duration in seconds and
 * the A/B test id and version exactly as given.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class RemoteConfigFetched(val fetchTimeSeconds: Int, val abTestId: String, val abTestVersion: String) : AnalyticsEvent() {

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            // The fetch time is passed as an Int, while the two A/B test attributes are strings.
            putAttribute("Fetch Time Seconds", fetchTimeSeconds)
            putAttribute("ABTest ID", abTestId)
            putAttribute("ABTest Version", abTestVersion)
        }
    }

    override fun getEventName(): String = "Remote Config Fetched"

}
