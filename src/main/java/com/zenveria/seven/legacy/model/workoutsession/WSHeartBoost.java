/*
 * Detects a heart boost, meaning a live heart rate above 80% of the user's maximum during a
 * boost-enabled exercise, at most once per exercise session. Each reading goes through
 * newHeartRate, which updates the shared Status and reports it to the listener, and
 * newExerciseSession clears the reached flag when a new exercise begins. A maximum of 0 leaves
 * every field unset and turns all of this off. The object is saved and restored with Gson, but the
 * listener is transient and must be set again after restoring.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import com.google.gson.Gson;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

import timber.log.Timber;

public class WSHeartBoost {
    public Status boostStatus;
    private int maxHeartRate;
    private int boostLimit;
    private int restBottom;
    private WSScene currentScene;
    private WSScene previousScene;
    private transient WSHeartBoostCallback listener;

    public interface WSHeartBoostCallback {
        void heartBoostStatusUpdated(Status heartBoostStatus, boolean boostReached);
    }

    /**
     * As an inner class, each Status belongs to a WSHeartBoost; boostEnabled is taken only from
     * the exercise passed at construction and is not updated for later scenes.
     */
    public class Status {
        boolean boostReached;
        int currentHeartRate;
        int boostCount;
        boolean boostEnabled;

        public Status(STExercise exercise) {
            if (exercise.getBoostEnabled()) {
                boostEnabled = true;
            }
        }

        public int getCurrentHeartRate() {
            return currentHeartRate;
        }

        public int getBoostCount() {
            return boostCount;
        }

        public boolean isBoostReached() {
            return boostReached;
        }
    }

    /**
     * Example: a maximum of 190 gives boostLimit 152 after truncation. The listener is still null
     * here, so the call to newExerciseSession only resets the reached flag.
     */
    public WSHeartBoost(int maxHeartRate, WSScene currentScene, WSScene previousScene) {
        Timber.d("userMaxHeartRate: " + maxHeartRate);
        if (maxHeartRate != 0) {
            this.maxHeartRate = maxHeartRate;
            this.boostLimit = (int) (maxHeartRate * 0.8);
            this.restBottom = 60;
            this.boostStatus = new Status(currentScene.getSTExercise());
            this.currentScene = currentScene;
            this.previousScene = previousScene;

            newExerciseSession();
        }
    }

    /**
     * The rate must be strictly above the limit: with a limit of 152, a reading of 152 does not
     * trigger and 153 does. Triggering sets boostReached, so later readings in the same session
     * return false until newExerciseSession resets it, while boostCount keeps growing over the
     * whole workout.
     */
    private boolean shouldBoostTrigger() {
        if (!boostCanTriggerOnCurrentScene()) {
            return false;
        }


        if (boostStatus.boostReached) return false;
        if (boostStatus.currentHeartRate <= boostLimit) return false;

        boostStatus.boostCount += 1;
        boostStatus.boostReached = true;

        return true;
    }

    /**
     * Uses the exercise on screen, or the one just before a rest or other scene, so a heart rate
     * that peaks right after an exercise still counts for it.
     */
    private boolean boostCanTriggerOnCurrentScene() {
        if (!isHeartBoostAvailable())
            return false;

        WSScene sceneToCheck;

        if (this.currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            sceneToCheck = this.currentScene;
        } else if (this.previousScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            sceneToCheck = this.previousScene;
        } else {
            return false;
        }

        return sceneToCheck.getSTExercise().getBoostEnabled();
    }

    private boolean isHeartBoostAvailable() {
        return this.maxHeartRate != 0;
    }

    /**
     * The listener hears every reading, not only boosts; the second argument is true only for the
     * reading that triggers.
     */
    public void newHeartRate(int currentHeartRate) {
        if (isHeartBoostAvailable()) {
            boostStatus.currentHeartRate = currentHeartRate;

            boolean update = shouldBoostTrigger();

            if (listener != null) {
                listener.heartBoostStatusUpdated(boostStatus, update);
            }
        }
    }

    public void newExerciseSession(WSScene currentScene, WSScene previousScene) {
        this.currentScene = currentScene;
        this.previousScene = previousScene;

        newExerciseSession();
    }

    /**
     * boostReached is cleared only when the new scene is an exercise, so a rest that follows an
     * exercise cannot trigger a second boost for it.
     */
    public void newExerciseSession() {
        if (isHeartBoostAvailable()) {
            if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
                boostStatus.boostReached = false;
            }

            if (listener != null) {
                listener.heartBoostStatusUpdated(boostStatus, false);
            }
        }
    }

    public static WSHeartBoost fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, WSHeartBoost.class);
    }

    public static String toJson(WSHeartBoost heartBoost) {
        Gson gson = new Gson();
        return gson.toJson(heartBoost, WSHeartBoost.class);
    }

    public void setListener(WSHeartBoostCallback listener) {
        this.listener = listener;
    }

    public void removeCallback() {
        this.listener = null;
    }
}
