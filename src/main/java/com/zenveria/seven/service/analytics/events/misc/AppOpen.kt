/*
 * Analytics event sent on app open, describing voice-over state, sideloading, display density,
 * subscription status and login state. The constructor values are turned into strings once, when
 * the event is built. getEventData then copies those stored strings into a new data object on each
 * call.
 */
package com.zenveria.seven.service.analytics.events.misc

import com.zenveria.seven.model.data.remotemodel.enums.ROSubscriptionPurchaseStatus
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.AnalyticsEventData

class AppOpen(
    voiceOverEnabled: Boolean,
    appSideLoaded: Boolean,
    displayDensity: Float,
    val subscriptionPurchaseStatus: ROSubscriptionPurchaseStatus?,
    loggedIn: Boolean
    ) : AnalyticsEvent() {

    /**
     * These properties shadow the constructor parameters of the same names, so the object keeps
     * only the converted strings and not the raw Booleans and Float.
     */
    val voiceOverEnabled = getYesNoFromBool(voiceOverEnabled)
    val appSideLoaded = getYesNoFromBool(appSideLoaded)
    /**
     * Float.toString turns a density of 2.0f into "2.0", which is sent below as Content Size.
     */
    val displayDensity = displayDensity.toString()
    val loggedIn = getYesNoFromBool(loggedIn)

    override fun getEventData(): AnalyticsEventData {
        return AnalyticsEventData().apply {
            putAttribute("Content Size", displayDensity)
            putAttribute("App Sideloaded", appSideLoaded)
            putAttribute("Voice Over Enabled", voiceOverEnabled)
            // With no purchase status, the attribute reads "No Subscription" rather than being
            // left out.
            putAttribute("Subscription Status", subscriptionPurchaseStatus?.value ?: "No Subscription")
            putAttribute("Logged In", loggedIn)
        }
    }

    override fun getEventName(): String = "App Open"
}
