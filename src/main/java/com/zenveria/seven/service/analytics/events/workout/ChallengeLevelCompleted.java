/*
 * Records completion of a challenge level, with the challenge's display name, the level and a day
 * count supplied by the caller. The values are read from the ROChallenge once, in the constructor,
 * into final fields, so later changes to that challenge object do not alter the event.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Challenge Level Completed]
 */
public class ChallengeLevelCompleted extends AnalyticsEvent {

    public final String challengeName;
    public final int level;
    public final int daysSinceCompleted;

    public ChallengeLevelCompleted(ROChallenge challenge, int daysSinceCompleted) {
        // The name comes from WorkoutRatedChallenge.getChallengeName, keyed by the challenge id,
        // the same lookup the other challenge events in this package use.
        this.challengeName = WorkoutRatedChallenge.getChallengeName(challenge.getChallengeId());
        this.level = challenge.getLevel();
        this.daysSinceCompleted = daysSinceCompleted;
    }


    @NonNull
    @Override
    public String getEventName() {
        return "Challenge Level Completed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Challenge", challengeName);
        data.putAttribute("Level", String.valueOf(level));
        // Both ints go out as decimal strings: level 3 after 12 days gives "3" and "12".
        data.putAttribute("Days Since Completed", String.valueOf(daysSinceCompleted));
        return data;
    }
}
