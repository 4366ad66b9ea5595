/*
 * Reports the start of a club trial for a subscription SKU and sets its own Firebase event name
 * override. All attributes are fixed at construction: the period derived from the SKU through
 * IabSkuList, the SKU itself, a constant "7D" trial value and the referrer if one is present.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SevenClubTrialStarted extends AnalyticsEvent {

    /**
     * Final, so the reference can't be replaced after construction, though attributes can still be
     * put into it.
     */
    public final AnalyticsEventData data;

    public SevenClubTrialStarted(@Nullable Referrer referrer, String sku) {
        setFirebaseEventNameOverride("seven_club_trial_started");

        data = new AnalyticsEventData();
        if (referrer != null) {
            data.putAttribute("Referer", referrer.getValue());
        }

        String period = IabSkuList.getSubscriptionPeriod(IabSkuList.getSubscriptionTypeBySku(sku));
        data.putAttribute("Period", period);
        data.putAttribute("Trial", "7D");
        data.putAttribute("SKU", sku);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "7 Club Trial Started";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return data;
    }
}
