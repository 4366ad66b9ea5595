/*
 * Logs the user's answer to the sign-up email opt-in prompt as "Signup Email Opt In".
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SignupEmailOptIn extends AnalyticsEvent {
    public String selection;

    /**
     * The selection text is passed through unchanged as the "selection" attribute, so its wording
     * is whatever the caller supplies.
     */
    public SignupEmailOptIn(String selection) {
        this.selection = selection;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Signup Email Opt In";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("selection", selection);
        return eventData;
    }
}
