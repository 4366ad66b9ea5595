/*
 * Records a tap on the all-workouts entry with its referring screen. The Referrer, required to be
 * non-null, is resolved to its string in the constructor. getEventData sends that string under the
 * key "Referer", the same spelling AddExternalWorkoutTapped and CreateCustomWorkoutTapped use.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [All Workouts Tapped]
 */
public class AllWorkoutsTapped extends AnalyticsEvent {

    public String referrer;

    public AllWorkoutsTapped(@NonNull Referrer referrer){
        this.referrer = referrer.getValue();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "All Workouts Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer);
        return data;
    }
}
