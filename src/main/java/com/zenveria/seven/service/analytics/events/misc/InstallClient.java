/*
 * Analytics event for a client install, carrying the version number in the Version attribute.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class InstallClient extends AnalyticsEvent {

    public String version;

    public InstallClient(long version) {
        // The version is stored as decimal text, so 1234 becomes "1234" before it reaches the
        // string form of putAttribute.
        this.version = String.valueOf(version);
    }

    @Override
    public @NonNull String getEventName() {
        return "Install (Client)";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData();
        analyticsEventData.putAttribute("Version", version);
        return analyticsEventData;
    }
}
