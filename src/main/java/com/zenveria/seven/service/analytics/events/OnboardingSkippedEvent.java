/*
 * Records onboarding being skipped, using one enum for two roles: one constant names the control
 * tapped and the other names the screen. The screen constant's label becomes the event name, and
 * the tapped constant's label is the Tapped attribute. For example tapped ONBOARDING_SKIPPED_X
 * with screen ONBOARDING_F gives event "Onboarding Skipped - Club F" with Tapped "X".
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class OnboardingSkippedEvent extends AnalyticsEvent {

    /**
     * The first two constants describe the tapped control and the rest name the screen, but the
     * type does not enforce which role a constant plays.
     */
    public enum Type {
        ONBOARDING_SKIPPED_X("X"),
        ONBOARDING_SKIPPED_BUTTON("Button"),
        ONBOARDING_F ("Onboarding Skipped - Club F"),
        ONBOARDING_I ("Onboarding Skipped - Club I"),
        ONBOARDING_G ("Onboarding Skipped - Club G");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    private final Type tappedType;
    private final Type screenType;

    public OnboardingSkippedEvent( Type tappedType, Type screenType) {
        this.tappedType = tappedType;
        this.screenType = screenType;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // Uses the tapped control's label; the screen is carried only by the event name.
        eventData.putAttribute("Tapped", tappedType.getValue());
        return eventData;
    }

    @Override
    public String getEventName() {
        // The event name depends entirely on the screen argument.
        return screenType.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Tapped", tappedType.getValue());
        return params;
    }
}
