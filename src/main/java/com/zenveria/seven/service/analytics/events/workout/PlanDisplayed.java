/*
 * Records that a plan screen was shown, as the "Plan Displayed" event with a single referrer
 * attribute.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class PlanDisplayed extends AnalyticsEvent {

    public Referrer referrer;

    public PlanDisplayed(Referrer referrer) {
        // A null referrer is replaced by Referrer.NONE here, so getEventData can call getValue
        // without a check.
        this.referrer = referrer != null ? referrer : Referrer.NONE;
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Referer", referrer.getValue());
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Plan Displayed";
    }
}
