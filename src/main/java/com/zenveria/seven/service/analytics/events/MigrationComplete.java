/*
 * Records whether a migration finished successfully. The outcome is converted to a string once in
 * the constructor, and both outputs send it under the success key.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class MigrationComplete extends AnalyticsEvent {

    private String success;

    /**
     * A primitive boolean, so the outcome can never be null; getYesNoFromBool turns it into the
     * string that is stored.
     */
    public MigrationComplete(boolean success) {
        this.success = getYesNoFromBool(success);
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("success", success);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Migration complete";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        // Same key and stored value as getEventData, so the two outputs agree.
        params.put("success", success);
        return params;
    }
}
