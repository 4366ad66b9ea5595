/*
 * Records that a workout's detail screen was shown, as the "Workout Detail Displayed" event with
 * the workout name and the referrer.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class WorkoutDetailsDisplayed extends AnalyticsEvent {
    public String workout;
    public Referrer referrer;
    public WorkoutDetailsDisplayed(RealmWorkout workout, Referrer referrer) {
        // The workout name is resolved once, at construction.
        this.workout = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout);
        // The referrer is stored as given, with no Referrer.NONE fallback, so callers must pass a
        // non-null value because getEventData calls getValue on it.
        this.referrer = referrer;
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Workout", workout);
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Workout Detail Displayed";
    }
}
