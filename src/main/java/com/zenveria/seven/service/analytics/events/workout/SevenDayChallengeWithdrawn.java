/*
 * Signals that a 7-day challenge was withdrawn. The event carries only its name, "7D Challenge
 * Withdrawn", and no attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SevenDayChallengeWithdrawn extends AnalyticsEvent {


    public SevenDayChallengeWithdrawn() {
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        // An empty data object still meets the non-null return contract.
        return new AnalyticsEventData();
    }

    @Override
    public @NonNull String getEventName() {
        return "7D Challenge Withdrawn";
    }
}
