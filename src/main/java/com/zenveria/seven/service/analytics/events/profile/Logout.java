/*
 * Records an account logout, tagged with where the logout was started.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.api.components.account.LogoutSource;

public class Logout extends AnalyticsEvent {
    public String logoutSource;

    /**
     * The source must be non-null; its label is captured once here and sent unchanged under the
     * key logoutSource.
     */
    public Logout(LogoutSource logoutSource) {
        this.logoutSource = logoutSource.getValue();
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Account - Logout";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("logoutSource", logoutSource);
        return eventData;
    }
}
