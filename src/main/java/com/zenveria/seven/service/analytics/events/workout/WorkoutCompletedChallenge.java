/*
 * Records the completion of a challenge workout as the "Workout Completed (Challenge)" event,
 * copying the challenge's name, day, level and current difficulty at construction.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class WorkoutCompletedChallenge extends AnalyticsEvent {
    public String challenge;
    public int day;
    public int level ;
    public int difficulty;

    public WorkoutCompletedChallenge(ROChallenge roChallenge) {
        // The display name comes from WorkoutRatedChallenge, keyed by the challenge id, so
        // roChallenge must be non-null.
        challenge = WorkoutRatedChallenge.getChallengeName(roChallenge.getChallengeId());
        day = roChallenge.getDay();
        level = roChallenge.getLevel();
        difficulty = roChallenge.getCurrentDifficultyLevel();
    }

    @Override
    public @NonNull AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();
        data.putAttribute("Challenge", challenge);
        // The three numbers are stored as ints and only turned into text here, so level 2 becomes
        // "2".
        data.putAttribute("Level", String.valueOf(level));
        data.putAttribute("Day", String.valueOf(day));
        data.putAttribute("Difficulty", String.valueOf(difficulty));
        return data;
    }

    @Override
    public @NonNull String getEventName() {
        return "Workout Completed (Challenge)";
    }
}
