/*
 * Defines the analytics event for entering the app from onboarding, recording the route taken and
 * the completion time unchanged.
 */
package com.zenveria.seven.service.analytics.events.onboarding

import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

data class OnboardingEnteredApp(
    private val referer: Referer,
    private val completionTime:Long
) : AnalyticsEvent(){
    /**
     * Each constant carries the display string that is sent, so renaming a constant leaves the
     * recorded value unchanged.
     */
    enum class Referer(val value: String){
        COMPLETED("Completed"),
        LOGIN("Login"),
        DISMISS("Dismiss")
    }

    override fun getEventName(): String = "Onboarding Entered App"
    override fun getEventData(): AnalyticsEventData = AnalyticsEventData().apply {
            putAttribute("Referer", referer.value)
            putAttribute("Completion Time", completionTime)
        }
}
