/*
 * Analytics event for the too-young policy dialog, reporting in the option attribute which warning
 * was shown.
 */
package com.zenveria.seven.service.analytics.events.misc;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PolicyTooYoungDialog extends AnalyticsEvent {

    public String option = "";

    /**
     * The deleted-account flag wins when both flags are true. When neither is true, option stays
     * the empty string.
     */
    public PolicyTooYoungDialog(boolean isDeletedAccountWarning, boolean isOver16Warning) {
        if (isDeletedAccountWarning) {
            option = "Deleted Account";
        } else if (isOver16Warning) {
            option = "Over 16";
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Policy Too Young Dialog";
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData analyticsEventData = new AnalyticsEventData();
        analyticsEventData.putAttribute("option", option);
        return analyticsEventData;
    }
}
