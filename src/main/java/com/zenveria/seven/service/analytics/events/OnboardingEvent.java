/*
 * Records a step of the onboarding flow as an event whose name is chosen by an enum constant. No
 * attributes are attached, and getFlurryData produces no map, so the constant alone identifies
 * what happened. Adding a tracked step means adding a constant with its full event name.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class OnboardingEvent extends AnalyticsEvent {

    /**
     * Each label is the complete event name that is sent, letter suffixes included, so renaming a
     * label changes which event is recorded.
     */
    public enum Type {
        STARTED ("Onboarding Started"),
        STARTED_A ("Onboarding Started - A"),
        STARTED_C ("Onboarding Started - C"),
        STARTED_F ("Onboarding Started - F"),
        STARTED_I ("Onboarding Started - I"),
        STARTED_G ("Onboarding Started - G"),
        SKIPPED("Onboarding - Skipped"),
        SUBSCRIBED_AB_C ("Onboarding Subscribed (Onboarding AB) - C"),
        CLUB_SCREEN_DISPLAYED ("Onboarding Displayed - Club"),
        CLUB_SCREEN_ONE_DISPLAYED ("Onboarding Displayed - Club C"),
        CLUB_SCREEN_ONE_DISPLAYED_F ("Onboarding Displayed - Club F"),
        CLUB_SCREEN_ONE_DISPLAYED_I ("Onboarding Displayed - Club I"),
        CLUB_SCREEN_ONE_DISPLAYED_G ("Onboarding Displayed - Club G"),
        ONBOARDING_START_TRIAL_CLICKED_ONE ("Onboarding Tapped Join - C"),
        ONBOARDING_START_TRIAL_CLICKED_F ("Onboarding Tapped Join - F"),
        ONBOARDING_START_TRIAL_CLICKED_I ("Onboarding Tapped Join - I"),
        ONBOARDING_START_TRIAL_CLICKED_G ("Onboarding Tapped Join - G"),
        GOAL_SCREEN_DISPLAYED ("Onboarding Displayed - Goal"),
        LETS_GO_PAGE_DISPLAYED ("Onboarding Displayed - SevenInfo"),
        FITNESS_LEVEL_DISPLAYED ("Onboarding Displayed - FitnessLevel");

        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    /**
     * Final, so an instance always reports the step it was created with.
     */
    private final Type type;

    public OnboardingEvent(Type type) {

        this.type = type;
    }

    @Override
    public AnalyticsEventData getEventData() {
        // Only the name is set; nothing describes the step beyond its Type.
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        return eventData;
    }

    @Override
    public String getEventName() {
        // For example GOAL_SCREEN_DISPLAYED yields "Onboarding Displayed - Goal"; a null type
        // fails here.
        return type.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        // Returns null instead of a map; callers must check for null.
        return null;
    }
}
