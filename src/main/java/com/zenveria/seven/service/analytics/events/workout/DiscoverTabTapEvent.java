/*
 * Records a tap on a discover tab. The event name and the key of its single attribute depend on
 * the tab type, and the attribute value depends on the tapped category's id. The constructor picks
 * one of four mapper methods by Type, each of which fills tappedValue from a fixed table of ids,
 * and sets tappedKey to match. getEventData sends that one key-value pair under the name held by
 * the Type constant.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class DiscoverTabTapEvent extends AnalyticsEvent {

    /**
     * Fitness level ids 1012, 1013 and 1014 map to Beginner, Intermediate and Advanced. Any other
     * id leaves tappedValue as it was, which is null for a new event.
     */
    public final void mapFitnessLevel(WorkoutCategory wc) {
        switch (wc.getId()) {
            case 1012:
                tappedValue = "Beginner";
                break;
            case 1013:
                tappedValue = "Intermediate";
                break;
            case 1014:
                tappedValue = "Advanced";
                break;
        }
    }

    /**
     * Focus ids map as 1008 Full Body, 1009 Upper Body, 1010 Core and 1011 Lower Body. Like the
     * type and fitness level mappers, it has no default branch.
     */
    public final void mapFocus(WorkoutCategory wc) {
        switch (wc.getId()) {
            case 1008:
                tappedValue = "Full Body";
                break;
            case 1011:
                tappedValue = "Lower Body";
                break;
            case 1009:
                tappedValue = "Upper Body";
                break;
            case 1010:
                tappedValue = "Core";
                break;
        }
    }

    /**
     * Type ids map as 1005 Cardio, 1006 Strength and 1007 Mobility, and other ids leave
     * tappedValue unchanged.
     */
    public final void mapType(WorkoutCategory wc) {
        switch (wc.getId()) {
            case 1005:
                tappedValue = "Cardio";
                break;
            case 1007:
                tappedValue = "Mobility";
                break;
            case 1006:
                tappedValue = "Strength";
                break;
        }
    }

    /**
     * Category is the only mapper with a default, so an unknown id yields the empty string instead
     * of leaving the value null.
     */
    public final void mapCategory(WorkoutCategory wc) {
        switch (wc.getId()) {
            case 1:
                tappedValue = "Get Started";
                break;
            case 2:
                tappedValue = "Lose Weight";
                break;
            case 3:
                tappedValue = "Beach Ready";
                break;
            case 4:
                tappedValue = "Get Fit";
                break;
            case 5:
                tappedValue = "Focus";
                break;
            case 6:
                tappedValue = "Special";
                break;
            case 7:
                tappedValue = "Be Challenged";
                break;
            case 8:
                tappedValue = "Mobility";
                break;
            case 1003:
                tappedValue = "Unlocked";
                break;
            default:
                tappedValue = "";
        }
    }

    /**
     * Each constant's label becomes the event name itself, not an attribute value, so each tab
     * type produces an event with a different name.
     */
    public enum Type {
        WORKOUT_CATEGORY_TAPPED("Discover Categories Tapped"),
        NEW_WORKOUTS_TAPPED("Discover New Workouts Tapped"),
        WORKOUT_FOCUS_TAPPED("Discover Focus Tapped"),
        WORKOUT_TYPE_TAPPED("Discover Type Tapped"),
        WORKOUT_FITNESS_LEVEL_TAPPED("Discover Fitness Level Tapped");
        private String value;

        Type(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }

    public Type type;
    public String tappedKey;
    public String tappedValue;

    public DiscoverTabTapEvent(Type type, WorkoutCategory workoutCategory) {
        this.type = type;
        // Type, focus and fitness level each get their own mapper, and every other type, including
        // NEW_WORKOUTS_TAPPED, falls through to the category mapping with key "Category". For
        // example, WORKOUT_FOCUS_TAPPED with id 1009 sends Focus = "Upper Body" in an event named
        // "Discover Focus Tapped".
        if (type.equals(Type.WORKOUT_TYPE_TAPPED)) {
            mapType(workoutCategory);
            tappedKey = "Type";
        } else if (type.equals(Type.WORKOUT_FOCUS_TAPPED)) {
            mapFocus(workoutCategory);
            tappedKey = "Focus";
        } else if (type.equals(Type.WORKOUT_FITNESS_LEVEL_TAPPED)) {
            mapFitnessLevel(workoutCategory);
            tappedKey = "Fitness Level";
        } else {
            mapCategory(workoutCategory);
            tappedKey = "Category";
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return type.getValue();
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute(tappedKey, tappedValue);

        return data;
    }
}
