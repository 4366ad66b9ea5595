/*
 * Records the result of an account removal attempt as an analytics event with a single "success"
 * attribute.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AccountRemoved extends AnalyticsEvent {

    public String success;

    public AccountRemoved(boolean success) {
        // The boolean is converted by the base class's getYesNoFromBool at construction, and only
        // the resulting string is kept.
        this.success = getYesNoFromBool(success);
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("success", success);
        return data;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Account - Remove";
    }
}
