/*
 * Records that a challenge moved to a new level, sending the challenge's display name and its
 * level. Both values are copied from the ROChallenge in the constructor, the name through
 * WorkoutRatedChallenge.getChallengeName on the challenge id. The event therefore reflects the
 * challenge at the moment the event is created.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

/**
 * Event object for [Challenge New Level Started]
 */
public class ChallengeNewLevelStarted extends AnalyticsEvent {

    public ChallengeNewLevelStarted(ROChallenge currentChallenge) {
        this.challengeName = WorkoutRatedChallenge.getChallengeName(currentChallenge.getChallengeId());
        this.level = currentChallenge.getLevel();
    }

    public String challengeName;
    public int level;

    @NonNull
    @Override
    public String getEventName() {
        return "Challenge New Level Started";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("Challenge", challengeName);
        // The level is sent as its decimal string, so level 2 becomes "2".
        data.putAttribute("Level", String.valueOf(level));

        return data;
    }
}
