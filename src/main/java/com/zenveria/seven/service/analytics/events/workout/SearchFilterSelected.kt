/*
 * Reports a search filter choice as an analytics event, sending the filter's name unchanged under
 * the single "Selected" attribute.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.model.data.resource.ExerciseFilter
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class SearchFilterSelected(private val filter: ExerciseFilter) : AnalyticsEvent() {
    override fun getEventName(): String = "Search Filter Selected"

    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Selected", filter.name)
        }
}
