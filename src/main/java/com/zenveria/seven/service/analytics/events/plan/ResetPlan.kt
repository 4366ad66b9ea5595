/*
 * Describes an analytics event for a plan reset. It captures the plan, the difficulty and the
 * current week, and getEventData sends them as three attributes.
 */
package com.zenveria.seven.service.analytics.events.plan

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class ResetPlan(val plan: ROPlanType, val fitnessLevel: ROFitnessLevel, val planWeek: Int) :
    AnalyticsEvent() {
    override fun getEventName(): String = "Reset Plan"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            // The keys here are "Plan" and "Difficulty", not the "Selected Plan" and "Selected
            // Difficulty" keys that PlanWeekIncreased uses for the same values.
            putAttribute("Plan", plan.value)
            putAttribute("Difficulty", fitnessLevel.name)
            putAttribute("Plan Week", planWeek)
        }
}
