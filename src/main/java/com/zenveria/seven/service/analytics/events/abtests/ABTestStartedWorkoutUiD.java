/*
 * Analytics event with a fixed name and no attributes. Each getEventData call returns a new, empty
 * data object.
 */
package com.zenveria.seven.service.analytics.events.abtests;

import android.support.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ABTestStartedWorkoutUiD extends AnalyticsEvent {

    @NonNull
    @Override
    public String getEventName() {
        return "Started Workout UI - D";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
