/*
 * Records a tap on the add-external-workout action together with the screen it came from. The
 * Referrer is stored as given and only turned into a string through getValue when getEventData
 * builds the "Referer" attribute. A null referrer therefore fails at send time, not at
 * construction.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [Add External Workout Tapped]
 */
public class AddExternalWorkoutTapped extends AnalyticsEvent {

    public AddExternalWorkoutTapped(Referrer r) {
        this.referrer = r;
    }

    public Referrer referrer;

    @NonNull
    @Override
    public String getEventName() {
        return "Add External Workout Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }
}
