/*
 * Marks a tap on the statistics view with the fixed event name "View Statistics Tapped" and no
 * attributes.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ViewStatisticsTapped extends AnalyticsEvent {

    @NonNull
    @Override
    public String getEventName() {
        return "View Statistics Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // Each call returns a new, empty AnalyticsEventData.
        return new AnalyticsEventData();
    }
}
