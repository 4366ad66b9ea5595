/*
 * Logs the notification setting being switched, sending "On" or "Off" under "Changed".
 */
package com.zenveria.seven.service.analytics.events.settings;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SettingsNotificationChanged extends AnalyticsEvent {

    public String notificationState;

    public SettingsNotificationChanged(boolean enabled) {
        // Taking a primitive boolean means the state is always one of the two strings.
        this.notificationState = enabled ? "On" : "Off";
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Notification Setting Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Changed", notificationState);
        return eventData;
    }
}
