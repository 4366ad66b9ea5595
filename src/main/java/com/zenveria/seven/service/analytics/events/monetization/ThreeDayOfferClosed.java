/*
 * Reports that the day-three offer was closed and records whether it ended in a purchase.
 */
package com.zenveria.seven.service.analytics.events.monetization;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ThreeDayOfferClosed extends AnalyticsEvent {

    public boolean purchased = false;

    public ThreeDayOfferClosed(boolean purchased) {
        this.purchased = purchased;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Day Three Offer Closed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // The boolean passes through the inherited getYesNoFromBool helper before it is stored,
        // the same conversion BillingEvent uses for its action attribute.
        data.putAttribute("Purchased",  getYesNoFromBool(purchased));
        return data;
    }
}
