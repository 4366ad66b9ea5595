/*
 * Base type for achievements: a fixed id plus a rewarded flag that subclasses set and that other
 * classes in the package can read directly. Every event hook returns false here, so a subclass
 * overrides only the events it reacts to and returns its flag.
 */
package com.zenveria.seven.model.achievement;

import com.zenveria.seven.model.challenge.SevenMonthChallenge;

import java.util.Date;
import java.util.List;

public abstract class Achievement {
    private final int id;
    protected boolean isRewarded = false;

    protected Achievement(int id) {
        this.id = id;
    }

    public boolean onAppResume(SevenMonthChallenge challenge) {
        return false;
    }

    public boolean onWorkoutComplete(Date date, int circuits) {
        return false;
    }

    public boolean onHeartsRefilled(int count) {
        return false;
    }

    public boolean onWorkoutUnlocked(int id) {
        return false;
    }

    public boolean onAchievementsRewarded(List<Achievement> achievements) {
        return false;
    }

    public boolean isRewarded() {
        return isRewarded;
    }

    public int getId() {
        return id;
    }
}
