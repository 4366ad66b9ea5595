/*
 * Records a tap on the manage subscription control as a bare event name with no attributes, and no
 * map from getFlurryData.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class ManageSubscriptionTapped extends AnalyticsEvent {

    @Override
    public AnalyticsEventData getEventData() {
        // No attributes are added, so the event carries only its name.
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Manage Subscription Tapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Returns null, not an empty map; callers must check for null.
        return null;
    }
}
