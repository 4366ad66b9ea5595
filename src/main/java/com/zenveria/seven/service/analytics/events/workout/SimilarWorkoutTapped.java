/*
 * Records a jump from one workout to a suggested similar one as the "Similar Workout Tapped"
 * event, with From and To attributes.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;

public class SimilarWorkoutTapped extends AnalyticsEvent {
    public String fromWorkout;
    public String toWorkout;

    public SimilarWorkoutTapped(RealmWorkout fromWorkout, RealmWorkout toWorkout) {
        // Both workouts are reduced to name identifiers at construction, so the event holds plain
        // strings and never reads the Realm objects again.
        this.fromWorkout = AnalyticsWorkoutNameRetriever.getNameIdentifier(fromWorkout);
        this.toWorkout = AnalyticsWorkoutNameRetriever.getNameIdentifier(toWorkout);
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("From", fromWorkout);
        data.putAttribute("To", toWorkout);
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Similar Workout Tapped";
    }
}
