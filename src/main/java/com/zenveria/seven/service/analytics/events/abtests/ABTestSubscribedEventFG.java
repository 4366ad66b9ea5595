/*
 * Analytics event with a fixed name and one attribute, "From". That attribute holds the one-letter
 * value of the Type given to the constructor.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import android.support.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestSubscribedEventFG extends AnalyticsEvent {

    public enum Type {
        AB_TEST_SUBSCRIBED_F("F"),
        AB_TEST_SUBSCRIBED_I("I"),
        AB_TEST_SUBSCRIBED_G("G");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Private, but still callable from getEventData, because Java lets the enclosing class
         * reach a nested type's private members.
         */
        private String getValue() {
            return value;
        }
    }

    private final Type type;

    public ABTestSubscribedEventFG(Type type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "ABTest Subscribed (Onboarding FG)";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // The constructor does not check type, so a null type fails here rather than at
        // construction.
        data.putAttribute("From", type.getValue());
        return data;
    }
}
