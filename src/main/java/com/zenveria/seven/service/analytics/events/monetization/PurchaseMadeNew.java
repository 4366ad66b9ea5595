/*
 * Reports a new purchase under the key "ProductID", which differs from the "Product ID" key that
 * NonSubscriptionPurchasedEvent uses. The data is built once in the constructor and returned
 * unchanged.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PurchaseMadeNew extends AnalyticsEvent {

    public AnalyticsEventData data;

    public PurchaseMadeNew(String productId) {
        data = new AnalyticsEventData();
        data.putAttribute("ProductID", productId);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Purchase made (new)";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return data;
    }
}
