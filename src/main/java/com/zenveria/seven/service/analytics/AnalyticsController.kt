/*
 * Defines the contract every analytics backend implements. Only sendEvent is abstract. Batched
 * events, predefined Firebase events and user properties default to AnalyticsTracker helpers,
 * which receive the controller itself. Flurry payment logging is fixed in the interface. A
 * companion holds a settable process-wide controller for code without injection, plus a noOp
 * controller whose sendEvent discards events.
 */
package com.zenveria.seven.service.analytics

import android.content.Intent
import android.os.Bundle
import com.flurry.android.FlurryAgent
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.userProperties.FirebaseUserProperty
import unnamed.AnalyticsTracker

interface AnalyticsController {

    fun firebaseSendPredefinedEvent(event: String, bundle: Bundle?) =
        AnalyticsTracker.defaultFirebaseSendPredefinedEvent(this, event, bundle)

    fun sendEvent(event: AnalyticsEvent)

    fun sendEvents(events: List<AnalyticsEvent>) = AnalyticsTracker.defaultSendEvents(this, events)

    /** Hands a store purchase result (the billing activity's result code and intent) to Flurry's payment log. */
    fun flurryLogPayment(resultCode: Int, data: Intent?) = FlurryAgent.logPayment(resultCode, data, HashMap())

    fun setFirebaseUserProperty(property: FirebaseUserProperty) =
        AnalyticsTracker.defaultSetFirebaseUserProperty(this, property)

    companion object {
        // Must be assigned before it is first read, because reading the lateinit field earlier
        // throws UninitializedPropertyAccessException. @Volatile makes an assignment on one thread
        // visible to readers on other threads.
        @Deprecated("Prefer injection instead of using the singleton")
        @JvmStatic
        @Volatile
        lateinit var instance: AnalyticsController

        /** The Kotlin callers' name for [instance]; Java reaches the same controller through the static getInstance(). */
        @JvmName("instanceForKotlin")
        fun getInstance(): AnalyticsController = instance

        // Drops single events outright. The other methods are restated so that this no-op object
        // is what gets passed to the AnalyticsTracker defaults.
        val noOp: AnalyticsController = object: AnalyticsController {
            override fun sendEvent(event: AnalyticsEvent) {}

            override fun sendEvents(events: List<AnalyticsEvent>) = AnalyticsTracker.defaultSendEvents(this, events)

            override fun firebaseSendPredefinedEvent(event: String, bundle: Bundle?) =
                AnalyticsTracker.defaultFirebaseSendPredefinedEvent(this, event, bundle)

            override fun setFirebaseUserProperty(property: FirebaseUserProperty) =
                AnalyticsTracker.defaultSetFirebaseUserProperty(this, property)

        }
    }
}
