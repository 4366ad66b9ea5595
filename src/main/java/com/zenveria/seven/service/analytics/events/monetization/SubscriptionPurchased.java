/*
 * Reports a subscription purchase by SKU. Unlike the club events, it stores only the SKU and
 * builds a new data object under the "purchaseSku" key on each getEventData call, so later changes
 * to sku appear in what is sent.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SubscriptionPurchased extends AnalyticsEvent {

    public String sku;

    public SubscriptionPurchased(String sku) {
        this.sku = sku;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Subscription Purchased";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("purchaseSku", sku);
        return data;
    }
}
