/*
 * Records that the custom-made workouts screen was shown, sending the referring screen's value
 * under "Referer".
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [Custom Made Displayed]
 */
public class CustomMadeDisplayed extends AnalyticsEvent {

    public CustomMadeDisplayed(Referrer referrer){
        // A null referrer is replaced by Referrer.NONE, so getEventData can always call getValue
        // on it.
        this.referrer = referrer == null ? Referrer.NONE : referrer;
    }

    public Referrer referrer;

    @NonNull
    @Override
    public String getEventName() {
        return "Custom Made Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }
}
