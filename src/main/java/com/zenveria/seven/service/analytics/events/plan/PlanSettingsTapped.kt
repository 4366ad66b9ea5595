/*
 * Defines a singleton analytics event named "Plan Settings Tapped" that always sends an empty
 * attribute set.
 */
package com.zenveria.seven.service.analytics.events.plan

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

object PlanSettingsTapped : AnalyticsEvent() {
    override fun getEventName(): String = "Plan Settings Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData()
}
