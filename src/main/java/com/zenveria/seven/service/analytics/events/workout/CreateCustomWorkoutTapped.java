/*
 * Records a tap on the create-custom-workout action along with its referring screen. The Referrer
 * is kept as an object and resolved through getValue only when getEventData runs, which sends it
 * under "Referer". Unlike CustomMadeDisplayed, nothing here replaces a null referrer.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [Create Custom Workout Tapped]
 */
public class CreateCustomWorkoutTapped extends AnalyticsEvent {

    public Referrer referrer;

    public CreateCustomWorkoutTapped(Referrer referrer) {
        this.referrer = referrer;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Create Custom Workout Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }
}
