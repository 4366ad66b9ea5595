/*
 * Decides when a heart boost is reached: a reading above 80% of the user's maximum heart rate
 * during a boost-enabled exercise scene, or in the scene right after one. At most one boost counts
 * per exercise scene, because boostReached is cleared only when a new exercise scene starts. Each
 * reading and each scene change reports the shared Status to the listener, with a flag telling
 * whether that reading just reached the boost. A maximum heart rate of 0 disables all of this.
 */
package com.zenveria.seven.model.workoutsession;

import com.google.gson.Gson;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.util.Log;

public class WSHeartBoost {
    /**
     * Stays null when the tracker is disabled; each public method checks isHeartBoostAvailable,
     * directly or through newExerciseSession, before touching it.
     */
    public Status boostStatus;

    private int maxHeartRate;
    private int boostLimit;
    private int restBottom;
    private WSScene currentScene;
    private WSScene previousScene;
    private transient WSHeartBoostCallback listener;

    public WSHeartBoost(final int userMaxHeartRate, WSScene currentScene, WSScene previousScene) {
        Log.d("HeartRate", "userMaxHeartRate: " + userMaxHeartRate);

        // A zero maximum returns early, leaving maxHeartRate at 0 and the status and scenes null,
        // which isHeartBoostAvailable reports as disabled.
        if (userMaxHeartRate == 0) return;

        maxHeartRate = userMaxHeartRate;
        // Truncated: a maximum of 190 gives 152, and a reading must exceed 152 to trigger, so 152
        // itself does not.
        boostLimit = (int) (maxHeartRate * .80);
        restBottom = 60;
        boostStatus = new Status(currentScene.getSTExercise());
        this.currentScene = currentScene;
        this.previousScene = previousScene;
        // No listener is set yet, so this only clears boostReached when starting on an exercise
        // scene.
        newExerciseSession();
    }

    public void newHeartRate(int newHr) {

        if (!isHeartBoostAvailable()) return;

        boostStatus.currentHeartRate = newHr;

        boolean boostReachedTransition = shouldBoostTrigger();

        if (listener != null) {
            listener.heartBoostStatusUpdated(boostStatus, boostReachedTransition);
        }
    }

    private boolean shouldBoostTrigger() {

        if (!boostCanTriggerOnCurrentScene()) {
            return false;
        }

        if (boostStatus.boostReached) return false;

        if (boostStatus.currentHeartRate <= boostLimit) return false;

        // if it gets here means that currentHr > boostLimit

        boostStatus.boostCount++;
        // boostCount keeps growing across the workout, while boostReached blocks further triggers
        // until the next exercise scene.
        boostStatus.boostReached = true;

        return true;
    }

    private boolean boostCanTriggerOnCurrentScene() {

        if (!isHeartBoostAvailable()) return false;

        // A scene right after an exercise uses that exercise's boost setting, the same fallback
        // the exercise tracker uses.
        if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            return currentScene.getSTExercise().getBoostEnabled();
        }
        else if (previousScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            return previousScene.getSTExercise().getBoostEnabled();
        }

        return false;
    }

    private boolean isHeartBoostAvailable() {
        return maxHeartRate != 0;
    }

    public void newExerciseSession(WSScene sceneChanged, WSScene previousScene) {
        this.currentScene = sceneChanged;
        this.previousScene = previousScene;
        newExerciseSession();
    }

    public void newExerciseSession() {

        if (!isHeartBoostAvailable()) return;

        // Non-exercise scenes keep boostReached, so a boost reached during an exercise cannot
        // trigger again in the rest that follows.
        if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            boostStatus.boostReached = false;
        }

        if (listener != null) {
            listener.heartBoostStatusUpdated(boostStatus, false);
        }
    }

    public void setListener(WSHeartBoostCallback heartBoostCallback) {
        this.listener = heartBoostCallback;
    }

    public void removeCallback() {
        listener = null;
    }

    public interface WSHeartBoostCallback {
        void heartBoostStatusUpdated(Status status, boolean boostReachedChanged);
    }


    // STATUS
    public class Status {
        int boostCount;
        int currentHeartRate;
        boolean boostReached;

        public Status(STExercise exercise) {
            // boostEnabled reflects only the exercise passed at construction.
            if (exercise.getBoostEnabled()) boostEnabled = true;
        }

        boolean boostEnabled;

        public int getBoostCount() {
            return boostCount;
        }

        public int getCurrentHeartRate() {
            return currentHeartRate;
        }

        public boolean isBoostReached() {
            return boostReached;
        }
    }

    // JSON SERIALIZATION
    public static WSHeartBoost fromJson(String json) {
        // Gson skips the transient listener, so setListener must be called again after restoring.
        return (new Gson()).fromJson(json, WSHeartBoost.class);
    }

    public static String toJson(WSHeartBoost b) {
        return (new Gson()).toJson(b, WSHeartBoost.class);
    }
}
