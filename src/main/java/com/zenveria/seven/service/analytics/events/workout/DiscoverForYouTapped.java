/*
 * Analytics event with the fixed name "Discover For You Tapped" and an empty data payload, built
 * fresh on each getEventData call.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class DiscoverForYouTapped extends AnalyticsEvent {

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }

    @Override
    public @NonNull String getEventName() {
        return "Discover For You Tapped";
    }
}
