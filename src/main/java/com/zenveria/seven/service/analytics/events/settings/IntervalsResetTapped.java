/*
 * Marks a reset of the interval settings to defaults with the fixed name "Interval Settings Reset
 * to Default".
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class IntervalsResetTapped extends AnalyticsEvent {

    @NonNull
    @Override
    public String getEventName() {
        return "Interval Settings Reset to Default";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // The event carries no attributes; a new empty payload is returned each time.
        return new AnalyticsEventData();
    }
}
