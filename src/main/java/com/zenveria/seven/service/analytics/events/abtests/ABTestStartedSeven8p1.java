/*
 * Defines an analytics event with a fixed name and data that is built again on every call.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestStartedSeven8p1 extends AnalyticsEvent {
    @NonNull
    @Override
    public String getEventName() {
        return "ABTest - Seven 8.1 Launched";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // A new no-argument instance per call, so no two callers share one data object.
        return new AnalyticsEventData();
    }
}
