/*
 * Records a tap on the view-calendar control as an analytics event that carries no attributes.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class CalendarTapped extends AnalyticsEvent {
    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        // A fresh, empty attribute set is returned on each call.
        return new AnalyticsEventData();
    }

    @Override
    @NonNull
    public String getEventName() {
        return "View Calendar Tapped";
    }
}
