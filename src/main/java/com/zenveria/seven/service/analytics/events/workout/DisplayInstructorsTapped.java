/*
 * Analytics event for tapping the display-instructors control, with a single "Referer" attribute
 * taken from the referrer passed in.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class DisplayInstructorsTapped extends AnalyticsEvent {

    private Referrer referrer;

    public DisplayInstructorsTapped(final Referrer referrer) {
        this.referrer = referrer;
        // Building the data here dereferences referrer, so a null referrer fails with a
        // NullPointerException at construction rather than later.
        getEventData();
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Display Instructors Tapped";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        final AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }
}
