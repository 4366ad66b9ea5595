/*
 * Defines an analytics event with a fixed name and data created new on each call.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class BlogPostActiveEvent extends AnalyticsEvent {
    @NonNull
    @Override
    public String getEventName() {
        return "Blog Active";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // Built with no arguments on each call, so returned data objects are never shared.
        return new AnalyticsEventData();
    }
}
