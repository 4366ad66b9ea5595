/*
 * Holds one workout session's summary: its exercise sessions, configuration, time totals, start
 * and end timestamps, active calories and heart-rate figures. The first constructor derives the
 * heart-boost counts and the whole-workout heart-rate minimum, maximum and average from each
 * exercise's raw rates, and writes per-exercise minimum and maximum back into those exercise
 * objects. The second takes calories, average rate and boost counts as given and leaves minimum
 * and maximum at zero. After construction only activeCalories and wsConfig can be changed.
 */
package com.zenveria.seven.model.data.simpletypes;

import com.google.gson.reflect.TypeToken;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class STWorkoutSessionSummary {

    /**
     * The Gson type for an ArrayList of these summaries, which a plain class literal cannot
     * express because of erasure.
     */
    public static final Type listType = new TypeToken<ArrayList<STWorkoutSessionSummary>>(){}.getType();

    private List<STExerciseSession> stExercises;
    private WSConfig wsConfig;

    private int totalTime;
    private int restTime;
    private int activeTime;

    private long workoutEndTime;
    private long workoutStartTime;

    private int activeCalories;

    /**
     * These defaults are what the second constructor keeps for minHeartRate and maxHeartRate.
     */
    private int heartBoostAchieved = 0;
    private int heartBoostAvailable = 0;
    private int averageHeartRate = 0;
    private int minHeartRate = 0;
    private int maxHeartRate = 0;

    public STWorkoutSessionSummary(List<STExerciseSession> stExercises, int totalTime, int restTime, int activeTime, long workoutEndTime,
                                   long workoutStartTime) {
        this.stExercises = stExercises;
        this.totalTime = totalTime;
        this.restTime = restTime;
        this.activeTime = activeTime;
        this.workoutEndTime = workoutEndTime;
        this.workoutStartTime = workoutStartTime;

        // Requires a non-null exercise list whose entries each return a non-null exercise; the
        // config is left null and calories at zero until the setters run.
        calculateHeartRateDataRaw();

    }

    public STWorkoutSessionSummary(List<STExerciseSession> stExercises, WSConfig wsConfig, int totalTime, int restTime, int activeTime,
                                   long workoutEndTime, long workoutStartTime, int activeCalories, int averageHeartRate,
                                   int heartBoostAchieved, int heartBoostAvailable) {
        this.stExercises = stExercises;
        this.wsConfig = wsConfig;
        this.totalTime = totalTime;
        this.restTime = restTime;
        this.activeTime = activeTime;
        this.workoutEndTime = workoutEndTime;
        this.workoutStartTime = workoutStartTime;
        this.activeCalories = activeCalories;
        this.averageHeartRate = averageHeartRate;
        this.heartBoostAchieved = heartBoostAchieved;
        this.heartBoostAvailable = heartBoostAvailable;
    }

    /**
     * Counts heart boosts and computes per-exercise and whole-workout heart rate extremes and average.
     */
    private void calculateHeartRateDataRaw() {

        // With no recorded rates at all, minimum, maximum and average stay 0.
        int minTemp = 0;
        int maxTemp = 0;
        double avgTemp = 0;

        int HRsCount = 0;

        for (int i = 0; i < stExercises.size(); i++) {

            STExerciseSession stExerciseSession = stExercises.get(i);

            // The counts add onto the field values, which are 0 here because this runs only from
            // the first constructor.
            if (stExerciseSession.getStExercise().getBoostEnabled()) heartBoostAvailable++;
            if (stExerciseSession.isHeartBoostAchieved()) heartBoostAchieved++;

            int HRMinTemp = 0;
            int HRMaxTemp = 0;

            int counter = 0;

            for (int hr : stExerciseSession.getHeartRatesRaw()) {
                // The first rate of each exercise seeds that exercise's extremes, so a real rate
                // is never compared against the initial 0.
                if (counter == 0) {
                    HRMinTemp = HRMaxTemp = hr;
                }
                // whole-workout extremes start from the first recorded rate
                if (HRsCount == 0) {
                    minTemp = maxTemp = hr;
                }
                counter++;
                // HRsCount runs across all exercises, so the average weights every reading
                // equally, not every exercise. For rates 60, 80, 100 the average becomes 60, then
                // (60*1+80)/2=70, then (70*2+100)/3=80.
                HRsCount++;

                HRMaxTemp = hr > HRMaxTemp ? hr : HRMaxTemp;
                maxTemp = hr > maxTemp ? hr : maxTemp;

                if (hr < HRMinTemp) {
                    HRMinTemp = hr;
                }
                minTemp = hr < minTemp ? hr : minTemp;

                // running average over all recorded rates
                avgTemp = (avgTemp * (HRsCount - 1) + hr) / HRsCount;
            }
            // An exercise with no rates gets 0 as both its minimum and maximum.
            stExercises.get(i).setHeartRateMinimum(HRMinTemp);
            stExercises.get(i).setHeartRateMaximum(HRMaxTemp);

        }

        maxHeartRate = maxTemp;
        minHeartRate = minTemp;
        // The cast truncates, so an average of 79.67 is stored as 79.
        averageHeartRate = (int) avgTemp;

    }

    public int getActiveCalories() {
        return activeCalories;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public List<STExerciseSession> getExerciseSessions() {
        return stExercises;
    }

    public int getHeartBoostAchieved() {
        return heartBoostAchieved;
    }

    public int getHeartBoostAvailable() {
        return heartBoostAvailable;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getRestTime() {
        return restTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public long getWorkoutEndTime() {
        return workoutEndTime;
    }

    public long getWorkoutStartTime() {
        return workoutStartTime;
    }

    public WSConfig getWsConfig() {
        return wsConfig;
    }

    /**
     * The first constructor leaves activeCalories at 0, so this setter supplies it afterwards.
     */
    public void setActiveCalories(int activeCalories) {
        this.activeCalories = activeCalories;
    }

    public void setWsConfig(WSConfig wsConfig) {
        this.wsConfig = wsConfig;
    }
}
