/*
 * Records the outcome of an account removal attempt as a "success" attribute, present in both the
 * generic data and the Flurry map.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class AccountRemoved extends AnalyticsEvent {

    private String success;

    /**
     * The boolean is converted once here, so both builders share the same "Yes"/"No" string; e.g.
     * false stores "No".
     */
    public AccountRemoved(boolean removed) {
        this.success = getYesNoFromBool(removed);
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("success", success);
        return data;
    }

    @Override
    public String getEventName() {
        return "Account - Remove";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("success", success);
        return params;
    }
}
