/*
 * Analytics event for the policy upgrade prompt. It turns the user's choice into "Accepted" or
 * "Cancelled" and reports it in the result attribute.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PolicyUpgradeResult extends AnalyticsEvent {

    public String result;

    public PolicyUpgradeResult(boolean updatedPolicy) {
        result = updatedPolicy ? "Accepted" : "Cancelled";
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Policy Upgrade Result";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData();
        analyticsEventData.putAttribute("result", result);
        return analyticsEventData;
    }
}
