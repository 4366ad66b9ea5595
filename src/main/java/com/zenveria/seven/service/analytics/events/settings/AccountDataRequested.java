/*
 * Logs a request for the user's account data, recording whether the profile is private.
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AccountDataRequested extends AnalyticsEvent {

    public String privateProfile;

    public AccountDataRequested(Boolean privateProfile) {
        // The Boolean is turned into text once, through the inherited getYesNoFromBool, and
        // stored; getEventData only reads the stored string.
        this.privateProfile = getYesNoFromBool(privateProfile);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Account Data Requested";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Private Profile", privateProfile);
        return eventData;
    }
}
