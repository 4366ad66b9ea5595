/*
 * Sends analytics to Firebase Analytics by flattening each AnalyticsEvent into a Bundle, typed by
 * value, and logging it under its Firebase name. Construction records a RemoteConfigFetched(false)
 * user property straight away, so that property exists before anything later updates it.
 * User-property failures are logged and swallowed instead of being thrown to callers.
 */
package com.zenveria.seven.service.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.userProperties.FirebaseUserProperty
import com.zenveria.seven.service.analytics.userProperties.RemoteConfigFetched
import timber.log.Timber

class FirebaseAnalyticsSender(context: Context) : AnalyticsController {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        // Firebase property indicating if remote config values was successfully fetched
        setFirebaseUserProperty(RemoteConfigFetched(false))
    }

    override fun firebaseSendPredefinedEvent(event: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(event, bundle)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        val bundle = Bundle()
        // When includeFirebase() is false the attributes are skipped, but the event is still
        // logged below with an empty Bundle.
        event.eventData.takeIf { it.includeFirebase() }
            ?.attributes?.let { attributes ->
                for ((key, value) in attributes) {
                    // Spaces become underscores, so an attribute key "Workout Count" is stored as
                    // "Workout_Count".
                    val underscoredKey = key.replace(" ", "_")
                    when (value) {
                        is Boolean ->
                            bundle.putBoolean(underscoredKey, value)
                        is Int ->
                            bundle.putInt(underscoredKey, value)
                        is Long ->
                            bundle.putLong(underscoredKey, value)
                        is Float ->
                            bundle.putFloat(underscoredKey, value)
                        is Double ->
                            bundle.putDouble(underscoredKey, value)
                        is String ->
                            bundle.putString(underscoredKey, value)
                        else -> {
                            // Any other type, including null, falls back to a string, and a null
                            // value is stored as the text "null" instead of being omitted.
                            Timber.w("Unknown type in event data will " +
                                    "be converted to String. Class: ${value?.javaClass?.name}")
                            bundle.putString(underscoredKey, value?.toString() ?: "null")
                        }
                    }
                }
            }

        firebaseAnalytics.logEvent(event.eventNameFirebase, bundle)
    }

    override fun sendEvents(events: List<AnalyticsEvent>) {
        super.sendEvents(events)
    }

    override fun setFirebaseUserProperty(property: FirebaseUserProperty) {
        // An Exception thrown by Firebase is caught and logged, so a failing property does not
        // abort the caller, including the init block.
        try {
            firebaseAnalytics.setUserProperty(
                property.name,
                property.value
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to set Firebase user property")
        }
    }
}
