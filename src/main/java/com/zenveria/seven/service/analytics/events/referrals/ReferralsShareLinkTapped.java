/*
 * Marks a tap on the referral share link with the fixed event name "Referrals - Share Link
 * Tapped".
 */
package com.zenveria.seven.service.analytics.events.referrals;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class ReferralsShareLinkTapped extends AnalyticsEvent {

    @NonNull
    @Override
    public String getEventName() {
        return "Referrals - Share Link Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        // No attributes are attached; each call returns a new empty payload.
        return new AnalyticsEventData();
    }
}
