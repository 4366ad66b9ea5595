/*
 * Analytics event for the Seven 8 A/B test launch, reported under a fixed name with an empty
 * attribute set. It carries no state.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestStartedSeven8 extends AnalyticsEvent {

    @Override
    @NonNull
    public String getEventName() {
        return "ABTest - Seven 8 Launched";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
