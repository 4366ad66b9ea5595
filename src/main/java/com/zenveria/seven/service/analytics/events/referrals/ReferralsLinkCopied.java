/*
 * Marks that the referral link was copied; the event has a fixed name and no attributes.
 */
package com.zenveria.seven.service.analytics.events.referrals;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ReferralsLinkCopied extends AnalyticsEvent {
    @NonNull
    @Override
    public String getEventName() {
        return "Referrals - Link Copied";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // Returns a fresh empty data object on every call, so nothing is shared between reads.
        return new AnalyticsEventData();
    }
}
