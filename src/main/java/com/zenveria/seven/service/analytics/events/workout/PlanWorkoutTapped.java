/*
 * Records a tap on a workout inside a plan as the "Plan Workout Tapped" event, noting where on
 * screen the tap came from, the workout and the plan week.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PlanWorkoutTapped extends AnalyticsEvent {

    public String location;
    public String workout;
    public int week;

    public PlanWorkoutTapped(Location location, String workout, int week) {
        // Location must be non-null, and only its display string is kept.
        this.location = location.getValue();
        this.workout = workout;
        this.week = week;
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Location", location);
        data.putAttribute("Workout", workout);
        // The week goes out twice, as the int under "Plan Week num" and as text under "Plan Week",
        // so week 3 yields 3 and "3".
        data.putAttribute("Plan Week num", week);
        data.putAttribute("Plan Week", String.valueOf(week));
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Plan Workout Tapped";
    }

    /**
     * Fixed screen positions a tap can come from, each mapped to its logged label.
     */
    public enum Location {
        PlanFooter("Plan Footer"),
        PlanList("Plan List"),
        PlanHeader("Plan Header");

        private String value;

        Location(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
