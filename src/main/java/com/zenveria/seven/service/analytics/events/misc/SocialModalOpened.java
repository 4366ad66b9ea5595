/*
 * Analytics event named for the social modal being shown. It has a fixed name, and each call
 * returns a new, empty attribute set.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SocialModalOpened extends AnalyticsEvent {

    @Override
    public @NonNull String getEventName() {
        return "Social Modal Displayed";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }

}
