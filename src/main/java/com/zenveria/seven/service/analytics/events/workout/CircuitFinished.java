/*
 * Records that a workout circuit finished. The event has a fixed name and no attributes, so
 * getEventData returns a new empty AnalyticsEventData on each call.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Circuit Finished]
 */
public class CircuitFinished extends AnalyticsEvent {
    @NonNull
    @Override
    public String getEventName() {
        return "Circuit Finished";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
