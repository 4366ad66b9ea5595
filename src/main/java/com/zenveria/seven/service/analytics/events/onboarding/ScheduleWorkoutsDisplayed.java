/*
 * Records that the schedule-workouts screen was shown, storing where it was opened from as a
 * single "Referer" attribute.
 */
package com.zenveria.seven.service.analytics.events.onboarding;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class ScheduleWorkoutsDisplayed extends AnalyticsEvent {

    public String referrer;

    public ScheduleWorkoutsDisplayed(Referrer referrer) {
        // A null referrer is replaced with Referrer.NONE so that getValue can be called on it
        // below.
        if(referrer == null){
            referrer = Referrer.NONE;
        }
        // Only the string form is kept; the Referrer object itself is not retained.
        this.referrer = referrer.getValue();
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer);
        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Schedule Workouts Displayed";
    }
}
