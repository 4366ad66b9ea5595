/*
 * Builds a "Purchase Subscription Started" event from a product SKU. The trial flag is turned into
 * a trial label, and the subscription period is derived from the SKU through IabSkuList.
 * getEventData and getFlurryData emit the same three keys.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.service.billing.IabSkuList;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionEventPurchaseStarted extends AnalyticsEvent {

    private String sku;
    private String trial;
    private String period;

    public SubscriptionEventPurchaseStarted(String sku, Boolean isTrialSKU) {
        this.sku = sku;
        // isTrialSKU is a Boolean that is unboxed here, so null throws; true gives "7D" and false
        // gives "No".
        this.trial = isTrialSKU ? "7D" : "No";
        // The period is found in two steps: the SKU is first resolved to a subscription type, and
        // that type is then resolved to a period.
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
        return "Purchase Subscription Started";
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
