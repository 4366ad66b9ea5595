/*
 * Analytics event with a fixed name and no attributes. Its Firebase name is derived from the
 * display name by the base class.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTest8p2p7Launched extends AnalyticsEvent {
    @Override
    public @NonNull String getEventName() {
        return "ABTest - Seven 8.2.7 Launched";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
