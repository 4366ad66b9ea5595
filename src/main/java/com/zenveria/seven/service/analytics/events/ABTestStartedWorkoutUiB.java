/*
 * Marks a start of the "B" workout UI variant as an event without attributes: its data holds only
 * the name, and getFlurryData returns null instead of a map.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class ABTestStartedWorkoutUiB extends AnalyticsEvent {

    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData(getEventName());
    }

    @Override
    public String getEventName() {
        return "Started Workout UI - B";
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }
}
