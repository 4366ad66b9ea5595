/*
 * Builds the "7 Month Challenge Failed" payload once, in the constructor, and hands out that same
 * AnalyticsEventData on every getEventData call.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class SevenMonthChallengeFailed extends AnalyticsEvent {

    public AnalyticsEventData eventData;

    public SevenMonthChallengeFailed(int challengeTime,
                                     int percentCompleted,
                                     int daysSinceLastSuccess) {
        eventData = new AnalyticsEventData();
        eventData.putAttribute("Progress", formatDays(challengeTime));
        // percentCompleted is sent as "Highest Progress" with a percent sign appended, e.g. 40
        // gives "40%".
        eventData.putAttribute("Highest Progress", percentCompleted + "%");
        eventData.putAttribute("Days Since Failure", formatDays(daysSinceLastSuccess));
    }

    /**
     * Uses the singular only for exactly 1: 1 gives "1 Day", 0 gives "0 Days" and -1 gives "-1
     * Days".
     */
    public final String formatDays(int days) {
        return days + " " + (days == 1 ? "Day" : "Days");
    }

    @NonNull
    @Override
    public String getEventName() {
        return "7 Month Challenge Failed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        return eventData;
    }
}
