/*
 * Records a successful account creation with two attributes, the auth provider string and a
 * marketing opt-in flag, and writes the same keys from both builders.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.model.data.remotemodel.enums.ROMarketingLevel;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class AccountCreatedEvent extends AnalyticsEvent {

    private ROMarketingLevel marketingLevel;
    private String authProvider;

    public AccountCreatedEvent(ROMarketingLevel marketingLevel, String authProvider) {
        this.marketingLevel = marketingLevel;
        this.authProvider = authProvider;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("Auth provider", authProvider);
        // Opt-in is "Yes" only when marketingLevel equals ROMarketingLevel.ACCEPTED; any other
        // level, or null, yields "No".
        data.putAttribute("Marketing opt-in", getYesNoFromBool(marketingLevel == ROMarketingLevel.ACCEPTED));
        return data;
    }

    @Override
    public String getEventName() {
        return "Create Account Successful";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Marketing opt-in", getYesNoFromBool(marketingLevel == ROMarketingLevel.ACCEPTED));
        // authProvider is passed through unchanged, so a null here becomes a null value in the
        // Flurry map, which HashMap permits.
        params.put("Auth provider", authProvider);
        return params;
    }
}
