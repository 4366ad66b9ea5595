/*
 * Builds a "Purchase Trial Started" event for a SKU. The trial label is fixed, and the
 * subscription period is derived from the SKU the same way as in SubscriptionEventPurchaseStarted.
 * Both output methods send sku, Period and Trial.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.service.billing.IabSkuList;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionEventTrialStarted extends AnalyticsEvent {

    private String sku;
    private String trial, period;

    public SubscriptionEventTrialStarted(String sku) {
        this.sku = sku;
        // Always "7D" for this event, whereas the purchase-started event chooses between "7D" and
        // "No" from a flag.
        this.trial = "7D";
        // The SKU is mapped to a subscription type first, and the period is then looked up from
        // that type.
        this.period = IabSkuList.getSubscriptionPeriod(IabSkuList.getSubscriptionTypeBySku(sku));
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData(getEventName());
        eventData.putAttribute("sku", sku);
        eventData.putAttribute("Period", period);
        eventData.putAttribute("Trial", trial);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "Purchase Trial Started";
    }

    @Override
    public Map<String, String> getFlurryData() {
        Map<String, String> flurryData = new HashMap<>();
        flurryData.put("sku", sku);
        flurryData.put("Period", period);
        flurryData.put("Trial", trial);
        return flurryData;
    }

}
