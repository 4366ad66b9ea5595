/*
 * Records a tap on a sign-up option, carrying the chosen auth provider as an attribute. Only
 * getEventData produces data.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class SignUpTapped extends AnalyticsEvent {

    private ROAuthProvider authProvider;

    public SignUpTapped(ROAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // authProvider is read here, not in the constructor, so it must be non-null by the time
        // output is built.
        eventData.putAttribute("AuthProvider", authProvider.getValue());
        return eventData;
    }

    @Override
    public String getEventName() {
        return "SignUp Tapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Returns null instead of a map; callers must check for null.
        return null;
    }
}
