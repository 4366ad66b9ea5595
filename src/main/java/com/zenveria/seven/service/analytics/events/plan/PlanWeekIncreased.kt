/*
 * Describes an analytics event for moving to another plan week. The constructor captures the plan,
 * the difficulty and the week number, and getEventData copies them into three named attributes.
 */
package com.zenveria.seven.service.analytics.events.plan

import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class PlanWeekIncreased(val plan: ROPlanType, val fitnessLevel: ROFitnessLevel, val planWeek: Int) :
    AnalyticsEvent() {
    override fun getEventName(): String = "Plan Week Increased"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Selected Plan", plan.value)
            // The difficulty is sent as the enum constant's name, while the plan is sent through
            // its value property.
            putAttribute("Selected Difficulty", fitnessLevel.name)
            putAttribute("Plan Week", planWeek)
        }

}
