/*
 * Records the result of one exercise within a workout session: its position by circuit and
 * segment, its duration, heart-rate bounds, active calories, boost flag and exercise. One
 * constructor takes final values directly. The other starts from a WSScene, copying its current
 * circuit, segment and exercise, with a zero duration and an empty raw heart-rate list that
 * addHeartRate fills. Setters then complete the record.
 */
package com.zenveria.seven.model.data.simpletypes;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

import com.zenveria.seven.legacy.model.workoutsession.WSScene;

import java.util.ArrayList;
import java.util.List;

public class STExerciseSession {

    private int duration;
    private int circuit;
    private int segment;
    private int heartRateMinimum;
    private int heartRateMaximum;
    private int activeCalories;
    /**
     * Only the WSScene constructor creates this list; on a session built from explicit values it
     * stays null, so addHeartRate needs a scene-built session.
     */
    private List<Integer> heartRatesRaw;

    private boolean heartBoostAchieved;
    private STExercise stExercise;

    /**
     * activeCalories is not a parameter and stays 0 until setActiveCalories is called.
     */
    public STExerciseSession(int duration, int circuit, int segment, int heartRateMin, int heartRateMax,
                             boolean heartBoostAchieved, STExercise stExercise) {
        this.duration = duration;
        this.circuit = circuit;
        this.segment = segment;
        this.heartRateMinimum = heartRateMin;
        this.heartRateMaximum = heartRateMax;
        this.heartBoostAchieved = heartBoostAchieved;
        this.stExercise = stExercise;
    }

    /**
     * The heart-rate minimum and maximum stay 0 here; they are not derived from the raw readings
     * added later and must be set through their setters.
     */
    public STExerciseSession(WSScene currentScene) {
        duration = 0;

        this.circuit = currentScene.getCurrentCircuit();
        this.segment = currentScene.getCurrentSegment();

        heartRatesRaw = new ArrayList<>();

        this.stExercise = currentScene.getSTExercise();
    }

    public void addHeartRate(int heartRate) {
        heartRatesRaw.add(heartRate);
    }

    public int getActiveCalories() {
        return activeCalories;
    }

    public int getCircuit() {
        return circuit;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeartRateMaximum() {
        return heartRateMaximum;
    }

    public int getHeartRateMinimum() {
        return heartRateMinimum;
    }

    /**
     * Returns the live list, so a caller's changes alter this session's readings.
     */
    public List<Integer> getHeartRatesRaw() {
        return heartRatesRaw;
    }

    public int getSegment() {
        return segment;
    }

    public STExercise getStExercise() {
        return stExercise;
    }

    public boolean isHeartBoostAchieved() {
        return heartBoostAchieved;
    }

    public void setActiveCalories(int activeCalories) {
        this.activeCalories = activeCalories;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeartBoostAchieved(boolean heartBoostAchieved) {
        this.heartBoostAchieved = heartBoostAchieved;
    }

    public void setHeartRateMaximum(int heartRateMaximum) {
        this.heartRateMaximum = heartRateMaximum;
    }

    public void setHeartRateMinimum(int heartRateMinimum) {
        this.heartRateMinimum = heartRateMinimum;
    }
}
