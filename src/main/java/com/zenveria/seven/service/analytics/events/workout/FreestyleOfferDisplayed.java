/*
 * Analytics event named "Freestyle Offer Displayed" with no attributes; getEventData builds a new,
 * empty AnalyticsEventData on each call.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class FreestyleOfferDisplayed extends AnalyticsEvent {
    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Freestyle Offer Displayed";
    }
}
