/*
 * Records creation of a custom workout: whether a description, image and name were given, and how
 * many exercises it holds. The constructor turns the three flags into text through
 * getYesNoFromBool. The count stays an int until getEventData.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Custom Workout Created]
 */
public class CustomWorkoutCreated extends AnalyticsEvent {

    public CustomWorkoutCreated(boolean isDescriptionAdded, boolean isImageSpecified, boolean isNameSpecified, int exerciseCount) {
        this.descriptionAdded = getYesNoFromBool(isDescriptionAdded);
        this.image = getYesNoFromBool(isImageSpecified);
        this.name = getYesNoFromBool(isNameSpecified);
        this.exerciseCount = exerciseCount;
    }

    public String descriptionAdded;
    public String image;
    public String name;
    public int exerciseCount;

    @NonNull
    @Override
    public String getEventName() {
        return "Custom Workout Created";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Description added", descriptionAdded);
        // The count is sent twice, once through the int overload of putAttribute and once as text,
        // so 6 exercises yields the number 6 and the string "6".
        data.putAttribute("Exercise Count", exerciseCount);
        data.putAttribute("Exercise Count String", String.valueOf(exerciseCount));
        data.putAttribute("Image", image);
        data.putAttribute("Name", name);
        return data;
    }
}
