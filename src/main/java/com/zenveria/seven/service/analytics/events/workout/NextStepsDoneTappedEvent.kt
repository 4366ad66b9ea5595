/*
 * Reports the done tap on the next steps list, joining the completed steps into one comma
 * separated attribute of readable labels.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.adapter.recycler.item.NextStepsItem

class NextStepsDoneTappedEvent(private val stepsCompleted: List<NextStepsItem.NextStepsState>) : AnalyticsEvent() {
    override fun getEventName(): String = "WC - Next Steps Done Tapped"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().also {
            // List order and duplicates are kept; an empty list gives an empty string, and
            // [PROFILE, GOOGLE_FIT] gives "Create Profile,Google Fit".
            mapOf(
                "Steps Completed" to stepsCompleted.joinToString(",") { step ->
                    when (step) {
                        // This when is used as a value with no else branch, so a new state will
                        // not compile until it gets a label here.
                        NextStepsItem.NextStepsState.PROFILE -> "Create Profile"
                        NextStepsItem.NextStepsState.SCHEDULE_WORKOUTS -> "Schedule"
                        NextStepsItem.NextStepsState.GOOGLE_FIT -> "Google Fit"
                    }
                }
            ).let { attributes ->
                attributes.keys.forEach { key ->
                    attributes[key]?.let { value ->
                        it.attributes[key] = value
                    }
                }
            }
        }
}
