/*
 * Analytics event named "Freestyle Displayed" that carries one "Referrer" attribute taken from the
 * Referrer given to the constructor. A null referrer is replaced by Referrer.NONE at construction,
 * so getEventData can call referrer.getValue() without checking for null.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class FreestyleDisplayed extends AnalyticsEvent {
    public Referrer referrer;

    public FreestyleDisplayed(Referrer referrer){
        if( referrer == null) this.referrer = Referrer.NONE;
        else this.referrer = referrer;

    }
    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Referrer" , referrer.getValue());
        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Freestyle Displayed";
    }
}
