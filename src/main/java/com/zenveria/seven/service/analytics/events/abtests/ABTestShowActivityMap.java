/*
 * Defines an analytics event whose name carries the activityMapShown flag, while its attribute set
 * stays empty. If the field keeps its default of false, getEventName returns "ABTest ActivityMap
 * Hidden".
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestShowActivityMap extends AnalyticsEvent {

    public boolean activityMapShown;

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "ABTest ActivityMap " + (activityMapShown ? "Showing" : "Hidden");
    }
}
