/*
 * Builds the leaderboard event from two flags, each sent as an attribute.
 */
package com.zenveria.seven.service.analytics.events.social;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Sent when the leaderboard is left, telling which of its two sort modes were seen.
 */
public class ViewLeaderBoardTapped extends AnalyticsEvent {

    /**
     * These fields are public and not final, and getEventData reads them at call time, so a change
     * made after construction is what gets sent.
     */
    public boolean challengeViewed;
    public boolean streakViewed;

    public ViewLeaderBoardTapped(boolean challengeViewed, boolean streakViewed) {
        this.challengeViewed = challengeViewed;
        this.streakViewed = streakViewed;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "View Leaderboard Tapped";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        // String.valueOf turns each flag into "true" or "false".
        data.putAttribute("Challenge Viewed", String.valueOf(challengeViewed));
        data.putAttribute("Streak Viewed", String.valueOf(streakViewed));
        return data;
    }
}
