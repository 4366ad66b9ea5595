/*
 * Records an onboarding subscription for a second A/B test and tags the source variant under
 * "From" in both the generic event data and the Flurry map. The enclosing class can read the
 * variant's string through the nested enum's private getValue, because Java lets an outer class
 * reach private members of its nested types.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class ABTestSubscribedEventFG extends AnalyticsEvent {

    private final Type from;

    public ABTestSubscribedEventFG(Type from) {
        this.from = from;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("From", from.getValue());
        return data;
    }

    @Override
    public String getEventName() {
        return "ABTest Subscribed (Onboarding FG)";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("From", from.getValue());
        return params;
    }

    public enum Type {
        AB_TEST_SUBSCRIBED_F("F"),
        AB_TEST_SUBSCRIBED_I("I"),
        AB_TEST_SUBSCRIBED_G("G");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

}
