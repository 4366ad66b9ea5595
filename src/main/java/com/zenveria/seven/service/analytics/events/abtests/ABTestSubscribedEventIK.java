/*
 * Analytics event for a subscription made during the IK onboarding test. It is reported under a
 * fixed name with one "From" attribute holding the chosen variant's letter.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestSubscribedEventIK extends AnalyticsEvent {

    private final Type source;

    public enum Type {
        AB_TEST_SUBSCRIBED_I ("I"),
        AB_TEST_SUBSCRIBED_K ("K");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Private, yet getEventData can call it, because an enclosing class may reach private
         * members of its nested enum.
         */
        private String getValue() {
            return value;
        }
    }


    public ABTestSubscribedEventIK(Type source) {
        this.source = source;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "ABTest Subscribed (Onboarding IK)";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        final AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("From", source.getValue());
        return data;
    }
}
