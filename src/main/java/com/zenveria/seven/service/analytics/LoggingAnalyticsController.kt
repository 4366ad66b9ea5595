/*
 * Decorates another controller by writing predefined and custom events to the debug log and then
 * passing them to the delegate. Batches and user properties go through the interface defaults with
 * this wrapper.
 */
package com.zenveria.seven.service.analytics

import android.os.Bundle
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.userProperties.FirebaseUserProperty
import timber.log.Timber

class LoggingAnalyticsController(private val delegate: AnalyticsController): AnalyticsController {

    override fun firebaseSendPredefinedEvent(event: String, bundle: Bundle?) {
        Timber.d("sending predefined Analytics event")
        delegate.firebaseSendPredefinedEvent(event, bundle)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        // Keys are underscored only for the log line, mirroring the Firebase sender, and every
        // attribute is printed whatever includeFirebase() returns.
        event.eventData.attributes.map {
            it.key.replace(" ", "_") to it.value
        }.toMap().let {
            Timber.d("sending Analytics event ${event.eventNameFirebase} $it")
        }
        delegate.sendEvent(event)
    }

    override fun sendEvents(events: List<AnalyticsEvent>) {
        super.sendEvents(events)
    }

    override fun setFirebaseUserProperty(property: FirebaseUserProperty) {
        super.setFirebaseUserProperty(property)
    }
}
