/*
 * Records the option picked in the too young dialog as a single attribute in getEventData;
 * getFlurryData produces no map.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class PolicyTooYoungDialog extends AnalyticsEvent {

    /**
     * Stays an empty string when neither option flag is true.
     */
    private String option = "";

    public PolicyTooYoungDialog(boolean deletedAccountOption, boolean over16Option) {
        // deletedAccountOption is checked first, so when both flags are true the option is
        // "Deleted Account".
        if(deletedAccountOption)
            option = "Deleted Account";
        else if(over16Option)
            option = "Over 16";
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("option", option);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Policy Too Young Dialog";
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Returns null instead of a map; callers must check for null.
        return null;
    }

}
