/*
 * Analytics event for tapping the review entry. It records where the tap came from in the Referer
 * attribute.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class ReviewTapped extends AnalyticsEvent {

    public Referrer referrer;

    public ReviewTapped(Referrer referrer) {
        this.referrer = referrer;
    }

    @Override
    public @NonNull String getEventName() {
        return "Review Tapped";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }

}
