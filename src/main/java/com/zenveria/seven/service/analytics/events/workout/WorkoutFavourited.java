/*
 * Analytics event named either "Workout Favorited" or "Workout Unfavorited", depending on the flag
 * given to the constructor, with optional "Workout" and "Location" attributes. The constructor
 * resolves the workout name through AnalyticsWorkoutNameRetriever and reads the referrer's value
 * once. getEventData then adds each attribute only if it was resolved.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.analytics.events.AnalyticsWorkoutNameRetriever;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class WorkoutFavourited extends AnalyticsEvent {
    public Type type;
    public String workoutName;
    public String location;

    public WorkoutFavourited(Boolean isFavourited, @Nullable RealmWorkout workout, @Nullable Referrer referrer){
        // isFavourited is unboxed here, so it must be non-null even though its type is Boolean.
        this.type = isFavourited ? Type.WORKOUT_FAVOURITED : Type.WORKOUT_UNFAVOURITED;
        if(workout != null) {
            workoutName = AnalyticsWorkoutNameRetriever.getNameIdentifierRegular(workout);
        }
        if(referrer != null){
            location = referrer.getValue();
        }
        getEventData();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();

        // A null workout or a null referrer passed to the constructor leaves the matching field
        // null, and that attribute is then left out.
        if (workoutName != null)
            eventData.putAttribute("Workout", workoutName);
        if (location != null)
            eventData.putAttribute("Location", location);

        return eventData;
    }

    @NonNull
    @Override
    public String getEventName() {
        return type.getValue();
    }

    public enum Type{
        WORKOUT_FAVOURITED("Workout Favorited"),
        WORKOUT_UNFAVOURITED("Workout Unfavorited");

        private String value;
        Type(String value) {
            this.value = value;
        }
        private String getValue(){
            return value;
        }
    }
}
