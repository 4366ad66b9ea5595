/*
 * Analytics event without attributes whose name carries the onboarding step number, so each step
 * is logged as its own event; for example, step 2 gives "Onboarding Started - 2".
 */
package com.zenveria.seven.service.analytics.events.abtests;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestOnboardingStarted extends AnalyticsEvent {

    public int step;

    public ABTestOnboardingStarted(int step) {
        this.step = step;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Onboarding Started - " + step;
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
