/*
 * Holds one day's tally for a challenge. It tracks a heart count, status flags, and calories and
 * seconds kept separately for "seven" and "other" sources. It also counts circuits, seven and
 * external workouts, and keeps a list of workout session ids. Callers build up the tally with the
 * add and increment methods, and the total getters add the two sources together. This is a plain
 * object with no persistence of its own.
 */
package com.zenveria.seven.model.challenge;

import java.util.ArrayList;
import java.util.List;

public class SevenMonthChallengeDay {

    private long timestamp = 0;
    /**
     * Read by isChallengeActiveAtThisDay, where any value of 0 or more counts as active; a
     * negative count marks the challenge inactive that day.
     */
    private int hearts = 0;
    private boolean addedHearts = false, lostHeart = false, paused = false, didStart = false;
    private int caloriesSeven = 0, caloriesOther = 0, secondsSeven = 0, secondsOther = 0, numSevenCircuits = 0, numSevenWorkouts = 0, numExternalWorkouts = 0;
    private List<Integer> workoutSessionIds = new ArrayList<>();

    public SevenMonthChallengeDay() {
    }

    public void addCaloriesOther(int numCalories) {
        // Negative amounts are clamped to 0, so the calorie and seconds counters never go down.
        // For example, addCaloriesOther(-50) leaves caloriesOther unchanged.
        caloriesOther += Math.max(numCalories, 0);
    }

    public void addCaloriesSeven(int numCalories) {
        caloriesSeven += Math.max(numCalories, 0);
    }

    /**
     * Unlike the calorie and seconds adders this does not clamp, so a negative argument lowers the
     * circuit count.
     */
    public void addNumCircuits(int numCircuits) {
        this.numSevenCircuits += numCircuits;
    }

    public void addSecondsOther(int numSecondsOther) {
        secondsOther += Math.max(numSecondsOther, 0);
    }

    public void addSecondsSeven(int numSeconds) {
        secondsSeven += Math.max(numSeconds, 0);
    }

    /**
     * Appends without checking for duplicates, so adding the same id twice stores it twice.
     */
    public void addWorkoutSessionIdToSessionId(int sessionId) {
        workoutSessionIds.add(sessionId);
    }

    public boolean didAddHearts() {
        return addedHearts;
    }

    public boolean didLoseHeart() {
        return lostHeart;
    }

    public boolean didStart() {
        return didStart;
    }

    public int getCaloriesOther() {
        return caloriesOther;
    }

    public int getCaloriesSeven() {
        return caloriesSeven;
    }

    /**
     * Sums both sources. For example, 120 seven calories plus 80 other calories gives 200.
     */
    public int getCaloriesTotal() {
        return getCaloriesSeven() + getCaloriesOther();
    }

    public int getHearts() {
        return hearts;
    }

    public int getNumCircuits() {
        return numSevenCircuits;
    }

    public int getNumExternalWorkouts() {
        return numExternalWorkouts;
    }

    public int getNumSevenWorkouts() {
        return numSevenWorkouts;
    }

    public int getSecondsOther() {
        return secondsOther;
    }

    public int getSecondsSeven() {
        return secondsSeven;
    }

    public int getSecondsTotal() {
        return getSecondsSeven() + getSecondsOther();
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the live backing list, so changes made by the caller change this day's data.
     */
    public List<Integer> getWorkoutSessionIds() {
        return workoutSessionIds;
    }

    public boolean hasAnyExternalWorkouts() {
        return (numExternalWorkouts > 0);
    }

    public boolean hasAnySevenWorkouts() {
        return (numSevenWorkouts > 0);
    }

    /**
     * True when at least one workout of either kind was counted.
     */
    public boolean hasAnyWorkouts() {
        return (getNumExternalWorkouts() > 0 || getNumSevenWorkouts() > 0);
    }

    public void incrementNumExternalWorkouts() {
        numExternalWorkouts += 1;
    }

    public void incrementNumSevenWorkouts() {
        numSevenWorkouts += 1;
    }

    /**
     * Hearts 0 counts as active; hearts -1 does not.
     */
    public boolean isChallengeActiveAtThisDay() {
        return (getHearts() >= 0);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setDidAddHearts(boolean addedHearts) {
        this.addedHearts = addedHearts;
    }

    public void setDidStart(boolean didStart) {
        this.didStart = didStart;
    }

    public void setHearts(int hearts) {
        this.hearts = hearts;
    }

    public void setLostHeart(boolean lostHeart) {
        this.lostHeart = lostHeart;
    }

    public void setNumCircuits(int numCircuits) {
        this.numSevenCircuits = numCircuits;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
