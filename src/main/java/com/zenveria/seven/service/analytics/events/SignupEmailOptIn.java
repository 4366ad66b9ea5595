/*
 * Wraps the user's email opt-in choice at signup as a "Signup Email Opt In" event, sending the
 * caller's selection string unchanged under "selection" to both outputs.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class SignupEmailOptIn extends AnalyticsEvent {

    private String selection;

    /**
     * Stored as given with no checks, so a null or empty selection is reported as is.
     */
    public SignupEmailOptIn(String selection) {
        this.selection = selection;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("selection", selection);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Signup Email Opt In";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("selection", selection);
        return flurryData;
    }
}
