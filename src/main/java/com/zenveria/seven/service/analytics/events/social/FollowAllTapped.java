/*
 * Analytics event named "Follow All Tapped" whose data holds one attribute, Count, taken from the
 * constructor argument.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class FollowAllTapped extends AnalyticsEvent {

    public int count;

    public FollowAllTapped(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Follow All Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // A new data object is built on each call, so a change to the public count field shows up
        // in the next result.
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Count", count);
        return data;
    }

}
