/*
 * Builds the analytics record for a started workout. The constructor turns the hour into text and
 * takes the plan's name resource name, keeping "None" when no plan is passed. getEventData and
 * getFlurryData then report the same three attributes, hour, Location and Plan, under the event
 * name "Workout Started".
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.HashMap;
import java.util.Map;

public class WorkoutStarted extends AnalyticsEvent {
    private String hour;
    /**
     * Keeps "None" when the constructor receives a null plan.
     */
    private String planName = "None";
    private String location;

    public WorkoutStarted(int hour, String location, Plan plan) {
        this.hour = String.valueOf(hour);
        // Only a non-null plan replaces the default, so a null plan never throws here.
        if(plan != null) planName = plan.getNameResName();
        this.location = location;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData(getEventName());
        analyticsEventData.putAttribute("hour", hour);
        analyticsEventData.putAttribute("Location", location);
        analyticsEventData.putAttribute("Plan", planName);
        return analyticsEventData;
    }

    @Override
    public String getEventName() {
        return "Workout Started";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> map = new HashMap<>();
        map.put("hour", hour);
        map.put("Location", location);
        map.put("Plan", planName);
        return map;
    }
}
