/*
 * Describes the display of an exercise's detail view with three attributes: the exercise, the
 * workout and the referrer's value. They are keyed identically in the AnalyticsEventData and the
 * Flurry map. Both builders read the fields at call time, so each call returns a fresh container.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.HashMap;
import java.util.Map;

public class ExerciseDetailDisplayed extends AnalyticsEvent {

    private Referrer referrer;
    private String workout;
    private String exercise;

    /**
     * Fields must be assigned before getEventData runs at the end of the constructor, because that
     * method dereferences referrer.
     */
    public ExerciseDetailDisplayed(Referrer referrer, String workout, String exercise) {
        this.exercise = exercise;
        this.workout = workout;
        this.referrer = referrer;
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("Exercise", exercise);
        data.putAttribute("Referer", referrer.getValue());
        data.putAttribute("Workout", workout);
        return data;
    }

    @Override
    public String getEventName() {
        return "Exercise Detail Displayed";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Exercise", exercise);
        params.put("Referer", referrer.getValue());
        params.put("Workout", workout);
        return params;
    }

}
