/*
 * Defines an analytics event with a fixed name and no attributes; OnboardingActivityI sends it
 * together with OnboardingComplete when a new user ends onboarding by logging in.
 */
package com.zenveria.seven.service.analytics.events.onboarding;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class OnboardingFinishedByLogin extends AnalyticsEvent {

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Onboarding Finished By Login";
    }
}
