/*
 * Reports joining the club for a subscription SKU and sets a fixed Firebase event name override
 * before any data is built. The constructor looks up the period for the SKU through IabSkuList and
 * records it with the SKU, a constant "7D" trial value and, when one is given, the referrer.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.billing.IabSkuList;
import com.zenveria.seven.ui.viewmodels.Referrer;

public class SevenClubJoined extends AnalyticsEvent {

    public AnalyticsEventData data;

    public SevenClubJoined(@Nullable Referrer referrer, String sku) {
        setFirebaseEventNameOverride("seven_club_joined");

        data = new AnalyticsEventData();
        // A null referrer leaves out the "Referer" key instead of sending a placeholder.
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
        return "7 Club Joined";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return data;
    }
}
