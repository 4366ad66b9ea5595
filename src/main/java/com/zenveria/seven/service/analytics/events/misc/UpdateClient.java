/*
 * Analytics event for an app update, reporting the old and new version numbers as text.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class UpdateClient extends AnalyticsEvent {

    public String fromVersion;
    public String toVersion;

    /**
     * Both versions are stored as decimal text, so 41 and 42 give From version "41" and To version
     * "42".
     */
    public UpdateClient(long fromVersion, long toVersion) {
        this.fromVersion = String.valueOf(fromVersion);
        this.toVersion = String.valueOf(toVersion);
    }

    @Override
    public @NonNull String getEventName() {
        return "Update (Client)";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData();
        analyticsEventData.putAttribute("From version", fromVersion);
        analyticsEventData.putAttribute("To version", toVersion);
        return analyticsEventData;
    }
}
