/*
 * Defines an analytics event with a fixed name and no attributes. Each call to getEventData
 * returns a new, empty AnalyticsEventData, and getEventName always returns the same constant
 * string.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTest82Launched extends AnalyticsEvent {
    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "ABTest - Seven 8.2 Launched";
    }
}
