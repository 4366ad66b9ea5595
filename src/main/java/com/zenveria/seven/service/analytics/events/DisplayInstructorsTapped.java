/*
 * Records a tap that displays the instructors. The referrer's value is its single attribute, sent
 * both in the event data and in the Flurry parameter map.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports where the tap came from.
 */
public class DisplayInstructorsTapped extends AnalyticsEvent {

    private Referrer referrer;

    /**
     * referrer must be non-null, because the call below dereferences it immediately.
     */
    public DisplayInstructorsTapped(Referrer referrer) {
        this.referrer = referrer;
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        // The data is named by getEventName, so it carries "Display Instructors Tapped".
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        // The key is spelled Referer here and in getFlurryData, and both must change together to
        // keep the two outputs alike.
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }

    @Override
    public String getEventName() {
        return "Display Instructors Tapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Referer", referrer.getValue());
        return params;
    }

}
