/*
 * Analytics event for a tapped notification, with a fixed name. The referrer and notification id
 * are stored at construction, but getEventData returns null rather than an attribute set built
 * from them.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class NotificationTapped extends AnalyticsEvent {

    private Referrer referrer;

    private String notificationId;

    public NotificationTapped(Referrer referrer, String notificationId) {
        this.referrer = referrer;
        this.notificationId = notificationId;
    }

    @Override
    @NonNull
    public String getEventName() {
        return "Notification Tapped";
    }

    @Override
    @NonNull
    public AnalyticsEventData getEventData() {
        return null;
    }
}
