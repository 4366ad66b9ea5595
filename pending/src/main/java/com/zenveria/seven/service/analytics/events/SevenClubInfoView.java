/*
 * Records a view of the club info screen: the referrer, which purchase options were tapped, and
 * optionally the workout that led there. The constructor turns the tap flags and the workout into
 * strings once, and both output methods copy those stored strings.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.HashMap;
import java.util.Map;

public class SevenClubInfoView extends AnalyticsEvent {

    private Referrer referrer;
    private String yearlyTapped;
    private String monthlyTapped;
    private String trialTapped;
    private String referringWorkout;

    /**
     * The tap flags go through getYesNoFromBool here, so the outputs always carry the already
     * converted strings.
     */
    public SevenClubInfoView(Referrer referrer, Boolean yearlyTapped, Boolean monthlyTapped, Boolean trialTapped, RealmWorkout referringWorkout) {
        this.referrer = referrer;
        this.yearlyTapped = getYesNoFromBool(yearlyTapped);
        this.monthlyTapped = getYesNoFromBool(monthlyTapped);
        this.trialTapped = getYesNoFromBool(trialTapped);
        // A missing workout is kept as null so the outputs can leave out that attribute rather
        // than send an empty value.
        this.referringWorkout = referringWorkout != null ? referringWorkout.getNameResName() : null;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        // referrer is dereferenced here, so it must be non-null by the time output is built.
        eventData.putAttribute("Referrer", referrer.getValue());
        eventData.putAttribute("yearlyTapped", yearlyTapped);
        eventData.putAttribute("monthlyTapped", monthlyTapped);
        eventData.putAttribute("trialTapped", trialTapped);
        // Only added when a referring workout was given; the key text must match the one in
        // getFlurryData.
        if(referringWorkout != null) eventData.putAttribute("Refering Workout", referringWorkout);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Seven Club Info View";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Referrer", referrer.getValue());
        params.put("yearlyTapped", yearlyTapped);
        params.put("monthlyTapped", monthlyTapped);
        params.put("trialTapped", trialTapped);
        if(referringWorkout != null) params.put("Refering Workout", referringWorkout);
        return params;
    }
}
