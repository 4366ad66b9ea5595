/*
 * Records a successful sign-in by storing the ROAuthProvider's string value under "AuthProvider"
 * in the generic event data. getFlurryData returns null, so only that container carries the
 * provider.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class AuthenticationSuccess extends AnalyticsEvent {

    private ROAuthProvider authProvider;

    public AuthenticationSuccess(ROAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        // authProvider is dereferenced here, so it must be non-null when data is built.
        data.putAttribute("AuthProvider", authProvider.getValue());
        return data;
    }

    @Override
    public String getEventName() {
        return "Authentication Success";
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }
}
