/*
 * Holds a mutable snapshot of the user's progression statistics, filled through setters, plus two
 * derived views. The percent getters turn stored fractions into rounded whole percents.
 * isProgressCurrentlyActive projects the stored heart count forward from calculatedAt to the
 * current time. equals and hashCode cover the same fields and both leave out bestChallengeProgress
 * and calculatedAt, so two snapshots that differ only in those fields are equal.
 */
package com.zenveria.seven.model.data.friends;

import com.zenveria.seven.legacy.util.DateTimeUtils;

import java.util.Date;

/**
 * Cumulative model to contain user progression data.
 */

public class Progression {

    private int currentDaysStreak;
    private long firstWorkoutCompletedAt;
    private long currentStreakStartedAt;

    private int popularWorkoutId;
    private int popularWorkoutSevenId;
    private int popularWorkoutCompletes;

    private float techniqueAverage;
    private float strengthAverage;
    private float cardioAverage;
    private int totalCircuitsCompleted;
    private int totalWorkoutsCompleted;
    private long totalWorkoutTime;
    private int highestStreakDays;

    private long currentChallengeStartedAt;
    private int currentChallengeHearts;
    private int currentChallengeDays;
    private int currentChallengeMonths;
    private float currentChallengeProgress;

    /**
     * Not part of equals or hashCode.
     */
    private float bestChallengeProgress;
    private int totalAchievementsUnlocked;

    /**
     * Reference time for the heart projection. Because it is left out of equality, recalculating
     * alone does not make two snapshots differ.
     */
    private long calculatedAt;

    private int getCurrentHeartsRelativeToCalculateTime() {
        // Takes the day count between calculatedAt and now and subtracts it from the stored
        // hearts, then adds one back when at least one day has passed. With 3 hearts, 0 days gives
        // 3, 1 day gives 3, and 2 days gives 2. The first elapsed day therefore costs nothing. A
        // negative count, where now is before calculatedAt, adds to the hearts.
        int daysWithoutWorkout = DateTimeUtils.daysBetweenDates(
                new Date(calculatedAt),
                new Date(System.currentTimeMillis())
        );
        int currentHeartsRelativeToCalculateTime = currentChallengeHearts - daysWithoutWorkout;
        if (daysWithoutWorkout > 0) {
            currentHeartsRelativeToCalculateTime++;
        }
        return currentHeartsRelativeToCalculateTime;
    }

    // Rounds up in even 50-blocks and down in odd ones
    private double getRoundedProgress(double progress) {
        // The block index is progress / 50 rounded down. 42.3 is in block 0 and becomes 43. 67.2
        // is in block 1 and becomes 67. 99.6 is also in block 1 and becomes 99. 100.4 is in block
        // 2 and becomes 101.
        double floor = Math.floor(progress / 50d);
        return ( ((int) floor % 2) == 0 ) ? Math.ceil(progress) : Math.floor(progress);
    }

    @Override
    public boolean equals(Object o) {
        // Float fields use Float.compare, so NaN equals NaN while 0.0f and -0.0f differ. Every
        // field in the chain must match before the progress float is checked.
        boolean result = false;
        if (this == o) result = true;
        else if (o != null && getClass() == o.getClass()) {
            Progression that = (Progression) o;

            if (totalAchievementsUnlocked == that.totalAchievementsUnlocked
                    && currentDaysStreak == that.currentDaysStreak
                    && firstWorkoutCompletedAt == that.firstWorkoutCompletedAt
                    && currentStreakStartedAt == that.currentStreakStartedAt
                    && popularWorkoutSevenId == that.popularWorkoutSevenId
                    && popularWorkoutId == that.popularWorkoutId
                    && popularWorkoutCompletes == that.popularWorkoutCompletes
                    && Float.compare(that.techniqueAverage, techniqueAverage) == 0
                    && Float.compare(that.strengthAverage, strengthAverage) == 0
                    && Float.compare(that.cardioAverage, cardioAverage) == 0
                    && totalCircuitsCompleted == that.totalCircuitsCompleted
                    && totalWorkoutsCompleted == that.totalWorkoutsCompleted
                    && totalWorkoutTime == that.totalWorkoutTime
                    && highestStreakDays == that.highestStreakDays
                    && currentChallengeStartedAt == that.currentChallengeStartedAt
                    && currentChallengeHearts == that.currentChallengeHearts
                    && currentChallengeDays == that.currentChallengeDays
                    && currentChallengeMonths == that.currentChallengeMonths) {
                result = Float.compare(that.currentChallengeProgress, currentChallengeProgress) == 0;
            }
        }
        return result;
    }

    public float getBestChallengeProgress() {
        return bestChallengeProgress;
    }

    public int getBestChallengeProgressPercent() {
        // A stored 0.423f gives about 42.3, which rounds up to 43 because it lies in block 0.
        return (int) getRoundedProgress(getBestChallengeProgress() * 100f);
    }

    public long getCalculatedAt() {
        return calculatedAt;
    }

    public float getCardioAverage() {
        return cardioAverage;
    }

    public int getCurrentChallengeDays() {
        return currentChallengeDays;
    }

    public int getCurrentChallengeHearts() {
        return currentChallengeHearts;
    }

    public int getCurrentChallengeMonths() {
        return currentChallengeMonths;
    }

    public float getCurrentChallengeProgress() {
        return currentChallengeProgress;
    }

    public int getCurrentChallengeProgressPercent() {
        return (int) getRoundedProgress(getCurrentChallengeProgress() * 100f);
    }

    public long getCurrentChallengeStartedAt() {
        return currentChallengeStartedAt;
    }

    public int getCurrentDaysStreak() {
        return currentDaysStreak;
    }

    public long getCurrentStreakStartedAt() {
        return currentStreakStartedAt;
    }

    public long getFirstWorkoutCompletedAt() {
        return firstWorkoutCompletedAt;
    }

    public int getHighestStreakDays() {
        return highestStreakDays;
    }

    public int getPopularWorkoutCompletes() {
        return popularWorkoutCompletes;
    }

    public int getPopularWorkoutId() {
        return popularWorkoutId;
    }

    public int getPopularWorkoutSevenId() {
        return popularWorkoutSevenId;
    }

    public float getStrengthAverage() {
        return strengthAverage;
    }

    public float getTechniqueAverage() {
        return techniqueAverage;
    }

    public int getTotalAchievementsUnlocked() {
        return totalAchievementsUnlocked;
    }

    public int getTotalCircuitsCompleted() {
        return totalCircuitsCompleted;
    }

    public long getTotalWorkoutTime() {
        return totalWorkoutTime;
    }

    public int getTotalWorkoutsCompleted() {
        return totalWorkoutsCompleted;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Long fields are folded by XOR-ing their high and low
        // halves. Both +0.0f and -0.0f hash to 0, which stays consistent because equals only
        // treats them as different, never the reverse.
        int result = totalAchievementsUnlocked;
        result = 31 * result + currentDaysStreak;
        result = 31 * result + (int) (firstWorkoutCompletedAt ^ (firstWorkoutCompletedAt >>> 32));
        result = 31 * result + (int) (currentStreakStartedAt ^ (currentStreakStartedAt >>> 32));
        result = 31 * result + popularWorkoutSevenId;
        result = 31 * result + popularWorkoutId;
        result = 31 * result + popularWorkoutCompletes;
        result = 31 * result + (techniqueAverage != +0.0f ? Float.floatToIntBits(techniqueAverage) : 0);
        result = 31 * result + (strengthAverage != +0.0f ? Float.floatToIntBits(strengthAverage) : 0);
        result = 31 * result + (cardioAverage != +0.0f ? Float.floatToIntBits(cardioAverage) : 0);
        result = 31 * result + totalCircuitsCompleted;
        result = 31 * result + totalWorkoutsCompleted;
        result = 31 * result + (int) (totalWorkoutTime ^ (totalWorkoutTime >>> 32));
        result = 31 * result + highestStreakDays;
        result = 31 * result + (int) (currentChallengeStartedAt ^ (currentChallengeStartedAt >>> 32));
        result = 31 * result + currentChallengeHearts;
        result = 31 * result + currentChallengeDays;
        result = 31 * result + currentChallengeMonths;
        result = 31 * result + (currentChallengeProgress != +0.0f ? Float.floatToIntBits(currentChallengeProgress) : 0);
        return result;
    }

    public boolean isProgressCurrentlyActive() {
        // Active while the projected hearts stay above zero. For example, 2 hearts calculated 3
        // days ago gives 2 − 3 + 1 = 0, so the result is false.
        return (getCurrentHeartsRelativeToCalculateTime() > 0);
    }

    // SETTERS

    public void setBestChallengeProgress(float bestChallengeProgress) {
        this.bestChallengeProgress = bestChallengeProgress;
    }

    public void setCalculatedAt(long calculatedAt) {
        this.calculatedAt = calculatedAt;
    }

    public void setCardioAverage(float cardioAverage) {
        this.cardioAverage = cardioAverage;
    }

    public void setCurrentChallengeDays(int currentChallengeDays) {
        this.currentChallengeDays = currentChallengeDays;
    }

    public void setCurrentChallengeHearts(int currentChallengeHearts) {
        this.currentChallengeHearts = currentChallengeHearts;
    }

    public void setCurrentChallengeMonths(int currentChallengeMonths) {
        this.currentChallengeMonths = currentChallengeMonths;
    }

    /**
     * Expects a fraction such as 0.45f rather than 45, since getCurrentChallengeProgressPercent
     * multiplies by 100.
     */
    public void setCurrentChallengeProgress(float currentChallengeProgress) {
        this.currentChallengeProgress = currentChallengeProgress;
    }

    public void setCurrentChallengeStartedAt(long currentChallengeStartedAt) {
        this.currentChallengeStartedAt = currentChallengeStartedAt;
    }

    public void setCurrentDaysStreak(int currentDaysStreak) {
        this.currentDaysStreak = currentDaysStreak;
    }

    public void setCurrentStreakStartedAt(long currentStreakStartedAt) {
        this.currentStreakStartedAt = currentStreakStartedAt;
    }

    public void setFirstWorkoutCompletedAt(long firstWorkoutCompletedAt) {
        this.firstWorkoutCompletedAt = firstWorkoutCompletedAt;
    }

    public void setHighestStreakDays(int highestStreakDays) {
        this.highestStreakDays = highestStreakDays;
    }

    public void setPopularWorkoutCompletes(int popularWorkoutCompletes) {
        this.popularWorkoutCompletes = popularWorkoutCompletes;
    }

    public void setPopularWorkoutId(int popularWorkoutId) {
        this.popularWorkoutId = popularWorkoutId;
    }

    public void setPopularWorkoutSevenId(int popularWorkoutSevenId) {
        this.popularWorkoutSevenId = popularWorkoutSevenId;
    }

    public void setStrengthAverage(float strengthAverage) {
        this.strengthAverage = strengthAverage;
    }

    public void setTechniqueAverage(float techniqueAverage) {
        this.techniqueAverage = techniqueAverage;
    }

    public void setTotalAchievementsUnlocked(int totalAchievementsUnlocked) {
        this.totalAchievementsUnlocked = totalAchievementsUnlocked;
    }

    public void setTotalCircuitsCompleted(int totalCircuitsCompleted) {
        this.totalCircuitsCompleted = totalCircuitsCompleted;
    }

    public void setTotalWorkoutTime(long totalWorkoutTime) {
        this.totalWorkoutTime = totalWorkoutTime;
    }

    public void setTotalWorkoutsCompleted(int totalWorkoutsCompleted) {
        this.totalWorkoutsCompleted = totalWorkoutsCompleted;
    }
}
