/*
 * Analytics event that reports a fixed event name and carries no data fields.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTest8p2p6Launched extends AnalyticsEvent{

    @Override
    @NonNull
    public String getEventName() {
        return "ABTest - Seven 8.2.6 Launched";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        // A new empty payload is built on each call, so callers never share one instance.
        return new AnalyticsEventData();
    }
}
