/*
 * Records an event named "About Load More Tapped" that carries no attributes.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AboutLoadMoreTappedEvent extends AnalyticsEvent {
    public AboutLoadMoreTappedEvent() {
        getEventData();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "About Load More Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // Returns a new empty data object each time, so calling it from the constructor or later
        // yields the same empty result.
        AnalyticsEventData dataToShare = new AnalyticsEventData();
        return dataToShare;
    }
}
