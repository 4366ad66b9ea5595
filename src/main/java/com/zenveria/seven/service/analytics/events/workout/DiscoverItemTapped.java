/*
 * Records which discover section was tapped. The caller picks a ButtonType constant and the event
 * stores it. getEventData sends that constant's label under the key "Section".
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Discover Section Tapped]
 */
public class DiscoverItemTapped extends AnalyticsEvent {

    public ButtonType buttonType;

    public DiscoverItemTapped(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Discover Section Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Section", buttonType.getValue());

        return data;
    }

    /**
     * Each constant carries the label that is actually sent; for example, WORKOUT_BUTTON is sent
     * as "Workout Button". getValue is private but still reachable from the enclosing class, which
     * calls it in getEventData.
     */
    public enum ButtonType {
        TOP10("Top10"),
        CATEGORY("Categories"),
        FOCUS("Focus"),
        NEW_WORKOUTS("New Workouts"),
        TYPE("Type"),
        FITNESS_LEVEL("Fitness Level"),
        INSTRUCTOR("Instructor"),
        WORKOUT_BUTTON("Workout Button"),
        SEVEN_CLUB("Club Button");

        private String value;

        ButtonType(String value) {
            this.value = value;
        }

        private String getValue() {
            return value;
        }
    }
}
