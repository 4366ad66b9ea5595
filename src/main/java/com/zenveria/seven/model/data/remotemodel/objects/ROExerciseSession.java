/*
 * Per-exercise record of a workout session: which exercise, its segment and circuit, its duration,
 * whether the heart boost was reached, and optional heart-rate bounds. The constructor filters the
 * heart rates, while the setters store any value unchecked.
 */
package com.zenveria.seven.model.data.remotemodel.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ROExerciseSession {
    @SerializedName("exercise_id")
    private int exerciseId;

    @SerializedName("segment")
    private int segment;

    @SerializedName("duration")
    private int duration;

    @SerializedName("heart_boost_achieved")
    private boolean heartBoostAchieved;

    @SerializedName("circuit")
    private int circuit;

    /**
     * Boxed so the value can be null, which Gson leaves out of its output by default.
     */
    @SerializedName("max_heart_rate")
    private Integer maxHeartRate;

    @SerializedName("min_heart_rate")
    private Integer minHeartRate;


    public ROExerciseSession(int exerciseId, int segment, int duration, boolean heartBoostAchieved, int circuit, Integer minHeartRate, Integer maxHeartRate) {
        this.exerciseId = exerciseId;
        this.segment = segment;
        this.duration = duration;
        this.heartBoostAchieved = heartBoostAchieved;
        this.circuit = circuit;
        // A maximum is kept only when it lies in 1..299; anything else, including null, becomes
        // null.
        if (maxHeartRate != null && (maxHeartRate > 0 && maxHeartRate < 300)) {
            this.maxHeartRate = maxHeartRate;
        } else {
            this.maxHeartRate = null;
        }
        // The minimum needs its own 1..299 range and a maximum that was kept; max 0 with min 80
        // leaves both null, while max 150 with min 80 keeps both.
        if (minHeartRate != null && this.maxHeartRate != null && (minHeartRate > 0 && minHeartRate < 300)) {
            this.minHeartRate = minHeartRate;
        } else {
            this.minHeartRate = null;
        }
    }

    public int getCircuit() {
        return circuit;
    }

    public int getDuration() {
        return duration;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    @Nullable
    public Integer getMaxHeartRate() {
        return maxHeartRate;
    }

    /**
     * Returns 0 in place of null, so callers reading ints cannot tell an absent value from zero.
     */
    public int getMaxHeartRateInt() {
        return getMaxHeartRate() != null ? getMaxHeartRate() : 0;
    }

    @Nullable
    public Integer getMinHeartRate() {
        return minHeartRate;
    }

    public int getMinHeartRateInt() {
        return getMinHeartRate() != null ? getMinHeartRate() : 0;
    }


    public int getSegment() {
        return segment;
    }

    public boolean isHeartBoostAchieved() {
        return heartBoostAchieved;
    }

    public void setCircuit(int circuit) {
        this.circuit = circuit;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setHeartBoostAchieved(boolean heartBoostAchieved) {
        this.heartBoostAchieved = heartBoostAchieved;
    }

    /**
     * Stores the value as given, bypassing the range checks done in the constructor.
     */
    public void setMaxHeartRate(Integer maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(Integer minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setSegment(int segment) {
        this.segment = segment;
    }
}
