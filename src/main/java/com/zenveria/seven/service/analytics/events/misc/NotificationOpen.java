/*
 * Analytics event for a notification that was tapped or that opened the app. The event name
 * depends on appOpened. The Type attribute comes from the notification type, else from the
 * reminder, else it is "Unknown", and a referrer is added only for taps.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.RONotificationType;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.notifications.reminder.Reminder;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class NotificationOpen extends AnalyticsEvent {

    @Nullable
    public RONotificationType notificationType;

    @Nullable
    public Reminder reminder;
    public boolean appOpened;
    public String eventName;
    public Referrer referrer;

    /**
     * Delegates with appOpened set to false, so this constructor always records a tap, and then
     * replaces the default referrer with the one given.
     */
    public NotificationOpen(@Nullable RONotificationType notificationType, Referrer referrer) {
        this(notificationType, false);
        this.referrer = referrer;
    }

    public NotificationOpen(@Nullable RONotificationType notificationType, Boolean appOpened) {
        this.notificationType = notificationType;
        this.appOpened = appOpened;
        this.eventName = appOpened ? "App Open From Notification" : "Notification Tapped";
        this.referrer = Referrer.NOTIFICATION_TOAST;
    }

    /**
     * Works like the notification-type constructor but is keyed by a reminder. notificationType
     * stays null, so getEventData takes the reminder branch.
     */
    public NotificationOpen(@Nullable Reminder reminder, Boolean appOpened) {
        this.reminder = reminder;
        this.appOpened = appOpened;
        this.eventName = appOpened ? "App Open From Notification" : "Notification Tapped";
        this.referrer = Referrer.NOTIFICATION_TOAST;
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventName;
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // When both fields are set, the notification type takes precedence over the reminder.
        if (notificationType != null) {
            data.putAttribute("Type", notificationType.getAnalyticsValue());
        } else if (reminder != null) {
            data.putAttribute("Type", reminder.getAnalyticsValue());
        } else {
            data.putAttribute("Type", "Unknown");
        }

        // App opens leave out Referer, while taps always include it.
        if (!appOpened) {
            data.putAttribute("Referer", referrer.getValue());
        }

        return data;
    }
}
