/*
 * Records whether a policy upgrade was accepted or cancelled, as one attribute in getEventData;
 * getFlurryData produces no map.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class PolicyUpgradeResult extends AnalyticsEvent {

    private String result;

    public PolicyUpgradeResult(boolean accepted) {
        // true maps to "Accepted" and false to "Cancelled"; the primitive argument cannot be null.
        this.result = accepted ? "Accepted" : "Cancelled";
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("result", result);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Policy Upgrade Result";
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Returns null instead of a map; callers must check for null.
        return null;
    }
}
