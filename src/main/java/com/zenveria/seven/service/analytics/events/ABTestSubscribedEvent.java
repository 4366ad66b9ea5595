/*
 * Records a subscription during an onboarding A/B test and tags the variant the user came from
 * under "From". Only the generic event data carries that tag, since getFlurryData returns null.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class ABTestSubscribedEvent extends AnalyticsEvent {

    private final Type from;

    public ABTestSubscribedEvent(Type from) {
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
        return "ABTest Subscribed (Onboarding AB)";
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }

    /**
     * Variants this event accepts. Each constant maps to the single-letter string written as the
     * "From" value, e.g. AB_TEST_SUBSCRIBED_C gives "C".
     */
    public enum Type {
        AB_TEST_SUBSCRIBED_A("A"),
        AB_TEST_SUBSCRIBED_C("C");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

}
