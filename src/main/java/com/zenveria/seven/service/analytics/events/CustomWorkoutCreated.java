/*
 * Records creation of a custom workout. The constructor turns three booleans about description,
 * image and name into "Yes"/"No" strings and keeps the exercise count as an int.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class CustomWorkoutCreated extends AnalyticsEvent {

    private String descriptionAdded;
    private String image;
    private String name;
    private int exerciseCount;

    /**
     * Arguments map in order to the description, image and name flags; e.g. (true, false, true, 4)
     * stores "Yes", "No", "Yes" and 4.
     */
    public CustomWorkoutCreated(boolean isDescriptionAdded, boolean isImageAdded, boolean isNameAdded, int exerciseCount) {
        this.descriptionAdded = getYesNoFromBool(isDescriptionAdded);
        this.image = getYesNoFromBool(isImageAdded);
        this.name = getYesNoFromBool(isNameAdded);
        this.exerciseCount = exerciseCount;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("Description added", descriptionAdded);
        // The count goes in as a Number here but as its decimal string in getFlurryData, e.g. 5
        // becomes "5" there.
        data.putAttribute("Exercise Count", exerciseCount);
        data.putAttribute("Image", image);
        data.putAttribute("Name", name);
        return data;
    }

    @Override
    public String getEventName() {
        return "Custom Workout Created";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> params = new HashMap<>();
        params.put("Description added", descriptionAdded);
        params.put("Exercise Count", String.valueOf(exerciseCount));
        params.put("Image", image);
        params.put("Name", name);
        return params;
    }

}
