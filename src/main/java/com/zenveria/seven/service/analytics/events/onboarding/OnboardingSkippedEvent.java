/*
 * Defines the onboarding skip event, in which the two Type values do different jobs. The text of
 * eventType becomes the event name, and the text of tappedType becomes the "Tapped" attribute.
 */
package com.zenveria.seven.service.analytics.events.onboarding;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class OnboardingSkippedEvent extends AnalyticsEvent {

    /**
     * A single enum holds both kinds of text, so nothing in the type system stops a tap kind being
     * passed as the event type, or the reverse.
     */
    public enum Type {
        ONBOARDING_SKIPPED_X("X"),
        ONBOARDING_SKIPPED_BUTTON("Button"),
        ONBOARDING_I("Onboarding Skipped - Club I"),
        ONBOARDING_G("Onboarding Skipped - Club G"),
        ONBOARDING_K("Onboarding Skipped - Club K");

        public String value;
        Type(String value) {
            this.value = value;
        }
        private String getValue() {
            return this.value;
        }
    }

    public final Type tappedType;
    public final Type eventType;

    /**
     * Both arguments must be non-null, because getEventData and getEventName read their values.
     * For example, (ONBOARDING_SKIPPED_BUTTON, ONBOARDING_I) produces the event "Onboarding
     * Skipped - Club I" with Tapped set to "Button".
     */
    public OnboardingSkippedEvent(Type tappedType, Type eventType) {
        this.tappedType = tappedType;
        this.eventType = eventType;
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Tapped", tappedType.getValue());
        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventType.getValue();
    }
}
