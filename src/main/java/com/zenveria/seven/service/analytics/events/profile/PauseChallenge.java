/*
 * Records that the user paused their challenge, reporting how many challenge days they had
 * reached.
 */
package com.zenveria.seven.service.analytics.events.profile;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class PauseChallenge extends AnalyticsEvent{
    public String challengeDays;

    public PauseChallenge(int challengeDays) {
        // Stored as text, so for example 14 becomes "14" and is sent as a string attribute under
        // "Current Challenge days".
        this.challengeDays = String.valueOf(challengeDays);
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Challenge Paused";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData eventData = new AnalyticsEventData();
        eventData.putAttribute("Current Challenge days", challengeDays);
        return eventData;
    }
}
