/*
 * Records that a challenge overview screen was shown, with the challenge's name, position, two
 * progress flags and the referring screen. The constructor takes a snapshot of everything from the
 * ROChallenge and derives both flags from day and level. getEventData turns the ints into strings
 * and the flags into text through the base class helper getYesNoFromBool.
 */
package com.zenveria.seven.service.analytics.events.workout;

import androidx.annotation.NonNull;

import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.ui.viewmodels.Referrer;

/**
 * Event object for [Challenge Overview Displayed]
 */
public class ChallengeOverviewDisplayed extends AnalyticsEvent {

    public ChallengeOverviewDisplayed(ROChallenge selectedChallenge, Referrer referrer){
        this.challengeName = WorkoutRatedChallenge.getChallengeName(selectedChallenge.getChallengeId());
        this.day = selectedChallenge.getDay();
        this.level = selectedChallenge.getLevel();
        // Active is false only at day 1 of level 1. Day 1 of level 2 gives true, and day 4 of
        // level 1 also gives true.
        this.active = selectedChallenge.getDay() != 1 || selectedChallenge.getLevel() != 1;
        // Completed depends only on the day, not the level, and is true only when the day equals
        // 31.
        this.completed = selectedChallenge.getDay() == 31;
        this.referrer = referrer.getValue();
    }

    public String challengeName;
    public int day;
    public int level;
    public boolean active;
    public boolean completed;
    public String referrer;


    @NonNull
    @Override
    public String getEventName() {
        return "Challenge Overview Displayed";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("Challenge", challengeName);
        data.putAttribute("Level", String.valueOf(level));
        data.putAttribute("Day", String.valueOf(day));
        data.putAttribute("Active", getYesNoFromBool(active));
        data.putAttribute("Completed", getYesNoFromBool(completed));
        data.putAttribute("Referrer", referrer);

        return data;
    }
}
