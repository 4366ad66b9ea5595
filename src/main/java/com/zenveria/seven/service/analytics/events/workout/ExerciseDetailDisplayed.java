/*
 * Records that an exercise's detail was shown, with the exercise and workout names, the exercise
 * id and the referring screen. The constructor stores the strings, converts the int id with
 * String.valueOf, and keeps the Referrer as an object. getEventData resolves that Referrer through
 * getValue.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [Exercise Detail Displayed]
 */
public class ExerciseDetailDisplayed extends AnalyticsEvent {

    public ExerciseDetailDisplayed(Referrer referrer, String workout, String exercise, int ExerciseId) {
        this.exercise = exercise;
        this.workout = workout;
        this.referrer = referrer;
        // An id of 42 becomes "42", so the "Exercise ID" attribute is always text.
        this.exerciseId = String.valueOf(ExerciseId);
        getEventData();
    }

    public Referrer referrer;
    public String workout;
    public String exercise;
    public String exerciseId;

    @NonNull
    @Override
    public String getEventName() {
        return "Exercise Detail Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Exercise", exercise);
        data.putAttribute("Exercise ID", exerciseId);
        data.putAttribute("Referer", referrer.getValue());
        data.putAttribute("Workout", workout);
        return data;
    }
}
