/*
 * Builds the "Custom Workout Displayed" analytics event, reporting how the user arrived and whose
 * workout it is as "Referer" and "Owner" attributes.
 */
package com.zenveria.seven.service.analytics.events.workout

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData
import com.zenveria.seven.ui.viewmodels.Referrer

class CustomWorkoutDisplayed(
    referer: Referrer?,
    private val owner: Owner
): AnalyticsEvent() {

    /**
     * A null referrer is stored as Referrer.NONE, so getEventData needs no null check; this
     * property shadows the constructor parameter of the same name.
     */
    private val referer = referer ?: Referrer.NONE

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Referer", referer.value)
            putAttribute("Owner", owner.value)
        }
    }

    override fun getEventName(): String = "Custom Workout Displayed"

    enum class Owner(name: String) {
        USER("User"),
        FOLLOWING("Following"),
        NOT_FOLLOWING("Not Following");

        val value: String = name
    }
}
