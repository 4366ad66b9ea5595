/*
 * Records a tap on a login option, carrying the chosen auth provider as an attribute. Only
 * getEventData produces data.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class LoginTapped extends AnalyticsEvent {

    private ROAuthProvider authProvider;

    public LoginTapped(ROAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // authProvider is read at output time, not in the constructor, so it must be non-null by
        // then.
        eventData.putAttribute("AuthProvider", authProvider.getValue());
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Login Tapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Returns null rather than a map, so callers of getFlurryData must check for null.
        return null;
    }
}
