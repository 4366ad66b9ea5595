/*
 * Marks the "Circuit Finished" event without attributes: the data holds only the name and
 * getFlurryData returns null.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class CircuitFinished extends AnalyticsEvent {

    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData(getEventName());
    }

    @Override
    public String getEventName() {
        return "Circuit Finished";
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }


}
