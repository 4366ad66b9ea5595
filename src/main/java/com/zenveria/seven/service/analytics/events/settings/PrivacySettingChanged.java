/*
 * Logs a change to the private-profile switch as "Private Profile Changed", sending "On" or "Off".
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PrivacySettingChanged extends AnalyticsEvent {

    // Private Profile State
    public String privateProfileState;

    public PrivacySettingChanged(Boolean privateProfileState) {
        // The Boolean is unboxed here, so a null argument throws at construction; true becomes
        // "On" and false becomes "Off".
        this.privateProfileState = privateProfileState ? "On" : "Off";
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Private Profile Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Changed", privateProfileState);
        return eventData;
    }
}
