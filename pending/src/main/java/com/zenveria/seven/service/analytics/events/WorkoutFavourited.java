/*
 * Builds an analytics event for toggling a workout's favourite state. The boolean picks the
 * "Workout Favorited" or "Workout Unfavorited" name, and the workout's name resource name is the
 * only attribute, sent under "Workout".
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class WorkoutFavourited extends AnalyticsEvent {

    private Type type;
    private String workoutName;

    public enum Type {
        WORKOUT_FAVOURITED ("Workout Favorited"),
        WORKOUT_UNFAVOURITED ("Workout Unfavorited");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Private, but still callable from getEventName because an enclosing class can reach
         * private members of its nested enum.
         */
        private String getValue() {
            return value;
        }
    }

    public WorkoutFavourited(Boolean favourited, RealmWorkout workout) {
        // favourited is a Boolean that is auto-unboxed here, so passing null throws
        // NullPointerException.
        this.type = favourited ? Type.WORKOUT_FAVOURITED : Type.WORKOUT_UNFAVOURITED;
        // The name is read once at construction, so later changes to the workout do not reach the
        // event.
        this.workoutName = workout.getNameResName();
        getEventData();
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("Workout", workoutName);
        return eventData;
    }

    @Override
    public String getEventName() {
        return type.getValue();
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("Workout", workoutName);
        return flurryData;
    }
}
