/*
 * Reports a one-off purchase that is not a subscription. The product ID is written into the data
 * once at construction, and every getEventData call returns that same object.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class NonSubscriptionPurchasedEvent extends AnalyticsEvent {

    public AnalyticsEventData data;

    public NonSubscriptionPurchasedEvent(String productId) {
        data = new AnalyticsEventData();
        data.putAttribute("Product ID", productId);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Non Subscription Purchased";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return data;
    }
}
