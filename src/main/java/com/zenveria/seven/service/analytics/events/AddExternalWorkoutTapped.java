/*
 * Records a tap on the add-external-workout action, writing the referrer's value under "Referer"
 * identically to the generic event data and the Flurry map.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.HashMap;
import java.util.Map;

public class AddExternalWorkoutTapped extends AnalyticsEvent {
    private Referrer referrer;

    public AddExternalWorkoutTapped(Referrer referrer) {
        this.referrer = referrer;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        // referrer is dereferenced on each build, so it must be non-null when either builder runs.
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }

    @Override
    public String getEventName() {
        return "Add External Workout Tapped";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Referer", referrer.getValue());
        return params;
    }
}
