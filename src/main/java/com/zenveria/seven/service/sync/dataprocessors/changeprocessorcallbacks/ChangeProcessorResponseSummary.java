/*
 * Records which kinds of data a sync response changed, as six independent flags. All flags start
 * false and are set one at a time through their setters, and isAnyDataChanged reports whether at
 * least one is set, so callers can skip refresh work when nothing changed.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks;

public class ChangeProcessorResponseSummary {

    /**
     * Each flag changes only through its own setter, and once set it stays true until that setter
     * is called with false.
     */
    private boolean workoutSessionsChanged, customWorkoutDataChanged, achievementsDataChanged, heartsConsumed, heartsPurchased, userDataChanged;

    public ChangeProcessorResponseSummary() {
        this.workoutSessionsChanged = false;
        this.customWorkoutDataChanged = false;
        this.achievementsDataChanged = false;
        this.heartsConsumed = false;
        this.heartsPurchased = false;
        this.userDataChanged = false;
    }

    public boolean isAchievementsDataChanged() {
        return achievementsDataChanged;
    }

    /**
     * Returns true if any of the six flags is set; for example, a summary where only
     * heartsPurchased is true still returns true.
     */
    public boolean isAnyDataChanged() {
        return workoutSessionsChanged || customWorkoutDataChanged || achievementsDataChanged || heartsConsumed || heartsPurchased || userDataChanged;
    }

    public boolean isCustomWorkoutDataChanged() {
        return customWorkoutDataChanged;
    }

    public boolean isHeartsConsumed() {
        return heartsConsumed;
    }

    public boolean isHeartsPurchased() {
        return heartsPurchased;
    }

    public boolean isUserDataChanged() {
        return userDataChanged;
    }

    public boolean isWorkoutSessionsChanged() {
        return workoutSessionsChanged;
    }

    public void setAchievementsDataChanged(boolean achievementsDataChanged) {
        this.achievementsDataChanged = achievementsDataChanged;
    }

    public void setCustomWorkoutDataChanged(boolean customWorkoutDataChanged) {
        this.customWorkoutDataChanged = customWorkoutDataChanged;
    }

    public void setHeartsConsumed(boolean heartsConsumed) {
        this.heartsConsumed = heartsConsumed;
    }

    public void setHeartsPurchased(boolean heartsPurchased) {
        this.heartsPurchased = heartsPurchased;
    }

    public void setUserDataChanged(boolean userDataChanged) {
        this.userDataChanged = userDataChanged;
    }

    public void setWorkoutSessionsChanged(boolean workoutSessionsChanged) {
        this.workoutSessionsChanged = workoutSessionsChanged;
    }
}
