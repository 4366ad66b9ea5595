/*
 * Marks that the manage-subscription control was tapped, sending only the event name with an empty
 * attribute set that is built new on each call.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ManageSubscriptionTapped extends AnalyticsEvent {

    public ManageSubscriptionTapped() {
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Manage Subscription Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return new AnalyticsEventData();
    }
}
