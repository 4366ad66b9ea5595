/*
 * Reports a switch between subscription SKUs, with all data built in the constructor. Both SKUs
 * are mapped to periods through IabSkuList, and the attributes record each SKU, a combined change
 * text and the period change.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SubscriptionTypeChanged extends AnalyticsEvent {

    public AnalyticsEventData data;

    public SubscriptionTypeChanged(String newSku, String oldSku, Referrer referral) {
        String newPeriod = IabSkuList.getSubscriptionPeriod(IabSkuList.getSubscriptionTypeBySku(newSku));

        String oldPeriod = IabSkuList.getSubscriptionPeriod(IabSkuList.getSubscriptionTypeBySku(oldSku));

        // A null referral is replaced by the value of Referrer.NONE, so the "Referer" key is
        // always present.
        String referer;
        if (referral == null) {
            referer = Referrer.NONE.getValue();
        } else {
            referer = referral.getValue();
        }

        data = new AnalyticsEventData();
        data.putAttribute("From SKU", oldSku);
        data.putAttribute("To SKU", newSku);
        // For example, old SKU "a" and new SKU "b" give "From a To b".
        data.putAttribute("Change", "From " + oldSku + " To " + newSku);
        data.putAttribute("Change Period", oldPeriod + " To " + newPeriod);
        data.putAttribute("Referer", referer);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Subscription Type Changed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return data;
    }
}
