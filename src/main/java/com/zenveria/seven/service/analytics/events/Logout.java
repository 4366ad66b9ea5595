/*
 * Records a logout together with the source that triggered it. The source is reduced to its string
 * value in the constructor, and both outputs send it under the same logoutSource key.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.service.api.components.account.LogoutSource;

import java.util.HashMap;
import java.util.Map;

public class Logout extends AnalyticsEvent {

    private String logoutSource;

    /**
     * Converting here means a null source fails at construction rather than when output is built.
     */
    public Logout(LogoutSource logoutSource) {
        this.logoutSource = logoutSource.getValue();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("logoutSource", logoutSource);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Account - Logout";
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Uses the same key as getEventData so both outputs carry the same attribute.
        Map<String, String> params = new HashMap<>();
        params.put("logoutSource", logoutSource);
        return params;
    }
}
