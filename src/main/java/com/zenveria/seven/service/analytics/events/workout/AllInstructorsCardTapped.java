package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [All Instructors Card Tapped]: an instructor card tapped on the all-instructors
 * screen. It carries no attributes.
 */
public class AllInstructorsCardTapped extends AnalyticsEvent {

    @NonNull
    @Override
    public String getEventName() {
        return "All Instructors Card Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
