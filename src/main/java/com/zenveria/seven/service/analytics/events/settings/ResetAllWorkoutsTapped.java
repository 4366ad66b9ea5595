/*
 * Marks a tap on resetting all workouts with the fixed name "Reset All Workouts Tapped".
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ResetAllWorkoutsTapped extends AnalyticsEvent {

    @NonNull
    @Override
    public String getEventName() {
        return "Reset All Workouts Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // No attributes are attached; every call builds a new empty payload.
        return new AnalyticsEventData();
    }
}
