/*
 * Signals a workout finished as part of a 7-day challenge. Only the name "Workout Completed (7D
 * Challenge)" is sent, with no attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class WorkoutCompletedOneOnOneChallenge extends AnalyticsEvent {
    public WorkoutCompletedOneOnOneChallenge() {
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        // This is always empty, since the event has no fields.
        return new AnalyticsEventData();
    }

    @Override
    public @NonNull String getEventName() {
        return "Workout Completed (7D Challenge)";
    }
}
