/*
 * Accumulates per-workout statistics while a workout runs and turns them into a
 * ROSevenWorkoutSession at the end. sceneChanged records the current and previous scene and opens
 * a ROExerciseSession for each exercise scene, and sceneTimeTicked adds one unit of rest or active
 * time per tick. Heart-rate, calorie and heart-boost events go to the current exercise scene, or
 * to the previous scene when the current one is not an exercise. Sessions are matched to scenes by
 * circuit and segment. setWorkoutStarted must run before timestamped heart rates are placed,
 * because newHeartRateAt measures from that start time.
 */
package com.zenveria.seven.model.workoutsession;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROInstructorVoice;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.util.AverageFloat;

import java.util.ArrayList;
import java.util.List;

public class WSExerciseTracker {

    /**
     * Counters advanced once per sceneTimeTicked call; getCurrentActiveTime documents these ticks
     * as seconds.
     */
    private int totalRestTime = 0;
    private int activeTime = 0;
    private int activeCalories = 0;
    /**
     * heartBoostsAvailable counts created sessions whose exercise has boost enabled;
     * heartBoostsAchieved counts sessions flagged by setHeartBoostAchievedForExercise, at most one
     * per session.
     */
    private int heartBoostsAvailable = 0;
    private int heartBoostsAchieved = 0;

    private boolean atLeastOneCircuitComplete = false;
    private int numOfCircuitsComplete = 0;

    /**
     * Both start as the initial scene. After each sceneChanged, previousScene holds the scene just
     * left, so events that arrive just after an exercise ends can still be credited to it.
     */
    private WSScene currentScene;
    private WSScene previousScene;

    /**
     * Configured exercise and rest lengths in seconds, read only by newHeartRateAt to rebuild when
     * each exercise happened.
     */
    private final int restInterval;
    private final int exerciseInterval;

    /**
     * One entry per exercise scene visited, in creation order; lookups scan from the end, so the
     * newest match wins.
     */
    private List<ROExerciseSession> exerciseSessions;
    /**
     * Epoch milliseconds set by setWorkoutStarted; 0 until then.
     */
    private long workoutStartTime;

    /**
     * Running average of every heart-rate sample accepted into any session, reported once by
     * generateSession.
     */
    private AverageFloat averageHr;

    public WSExerciseTracker(WSScene scene, WSState state) {
        currentScene = scene;
        previousScene = scene;
        restInterval = state.getWsConfig().getIntervalRest();
        exerciseInterval = state.getWsConfig().getIntervalExercise();
        exerciseSessions = new ArrayList<>();
        averageHr = new AverageFloat();
    }


    public void sceneChanged(WSState state) {
        previousScene = currentScene;
        currentScene = state.getCurrentScene();

        // A circuit counts only once more than 15 ticks of active time exist in total, so reaching
        // a circuit-complete scene almost at once is not counted. The counter rises on every
        // qualifying scene, while the flag only latches once.
        if (currentScene.getSceneType() == WSScene.SceneType.CIRCUIT_COMPLETE && activeTime > 15) {
            numOfCircuitsComplete++;
            if (!atLeastOneCircuitComplete) {
                atLeastOneCircuitComplete = true;
            }
        }

        // start a new exercise session when an exercise scene begins while not paused
        boolean canCurrentSceneHaveExercise = (!state.isPaused() && currentScene.getSceneType() == WSScene.SceneType.EXERCISE);
        if (canCurrentSceneHaveExercise) exerciseSessions.add(getNewExerciseSessionForScene(currentScene));
    }

    /**
     * Builds an empty session (duration 0, boost not achieved, no heart rates) for the scene's
     * exercise, segment and circuit, counting it toward heartBoostsAvailable when boost is
     * enabled; callers add it to exerciseSessions.
     */
    private ROExerciseSession getNewExerciseSessionForScene(WSScene scene) {

        if (scene.getSTExercise().getBoostEnabled()) {
            heartBoostsAvailable++;
        }

        return new ROExerciseSession(scene.getSTExercise().getId(),
                scene.getCurrentSegment(), 0, false,
                scene.getCurrentCircuit() ,null, null);
    }

    /**
     * Credits a live reading to the current exercise scene, or to the exercise just left while the
     * following scene runs; if neither scene is an exercise, the reading is dropped.
     */
    public void newHeartRate(int hr) {

        if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            addHeartRate(currentScene, hr);
        }
        else if (previousScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            addHeartRate(previousScene, hr);
        }
    }

    private void addHeartRate(WSScene scene, int hr) {

        // Without a matching session the reading is dropped entirely, including from the overall
        // average.
        int firstScenePosition = getExerciseSessionIndexForScene(scene);
        if (firstScenePosition == -1) return;

        // Non-positive readings are ignored. Min and max start as null, so the first valid reading
        // sets both.
        if (hr > 0) {

            averageHr.add(hr);
            ROExerciseSession session = exerciseSessions.get(firstScenePosition);

            if (session.getMinHeartRate() == null || hr < session.getMinHeartRate()) {
                session.setMinHeartRate(hr);
            }

            if (session.getMaxHeartRate() == null || hr > session.getMaxHeartRate()) {
                session.setMaxHeartRate(hr);
            }
        }

    }

    /**
     * Places a timestamped reading by replaying the fixed schedule from workoutStartTime: each
     * session takes exerciseInterval seconds followed by restInterval seconds. The reading goes to
     * the first session whose exercise window ends after the timestamp. Example: start 0, exercise
     * 30 s, rest 10 s: session 0 ends at 30000 ms and session 1 runs 40000 to 70000 ms, so
     * readings at 35000 or 50000 go to session 1. Readings past the last session are dropped.
     */
    public void newHeartRateAt(int hr, long time) {

        long sceneStartTime = workoutStartTime;
        int pos = 0;
        ROExerciseSession session;

        for (; pos < exerciseSessions.size(); pos++) {
            session = exerciseSessions.get(pos);

            long sceneEndTime = sceneStartTime + exerciseInterval * 1000;

            if (sceneEndTime > time) {
                averageHr.add(hr);
                if (session.getMinHeartRate() == null || hr < session.getMinHeartRate()) {
                    session.setMinHeartRate(hr);
                }

                if (session.getMaxHeartRate() == null || hr > session.getMaxHeartRate()) {
                    session.setMaxHeartRate(hr);
                }

                break;
            }

            sceneStartTime = sceneEndTime + restInterval * 1000;
        }
    }

    /**
     * Returns the index of the newest session with the scene's circuit and segment, or -1 if none
     * exists, so repeat visits update the latest entry.
     */
    private int getExerciseSessionIndexForScene(WSScene scene) {

        if (exerciseSessions.isEmpty()) return -1;

        for (int i = exerciseSessions.size() - 1; i >= 0; i--) {

            ROExerciseSession session = exerciseSessions.get(i);
            if (session.getCircuit() == scene.getCurrentCircuit() && session.getSegment() == scene.getCurrentSegment()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Marks the boost on the current boost-enabled exercise scene, otherwise on a boost-enabled
     * previous exercise scene; does nothing if neither qualifies.
     */
    public void heartBoostAchieved() {

        if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE && currentScene.getSTExercise().getBoostEnabled()) {
            setHeartBoostAchievedForExercise(currentScene);
        }
        else if (previousScene.getSceneType() == WSScene.SceneType.EXERCISE && previousScene.getSTExercise().getBoostEnabled()) {
            setHeartBoostAchievedForExercise(previousScene);
        }

    }

    /**
     * Called once per state tick. While paused, only a switch-side pause counts, as rest; any
     * other pause adds nothing.
     */
    public void sceneTimeTicked(WSState state) {
        if (state.isPaused()) {
            if (state.isInSwitchSidePause()) {
                totalRestTime++;
            }
            return;
        }

        if (state.getCurrentScene() == null) return;

        // Scene types other than these three add no time.
        switch (state.getCurrentScene().getSceneType()) {

            case REST:
            case CIRCUIT_COMPLETE:
                totalRestTime++;
                break;
            case EXERCISE:
                activeTime++;

                int position = getExerciseSessionIndexForScene(state.getCurrentScene());
                ROExerciseSession session;

                // An exercise scene with no session yet, such as one entered while paused so that
                // sceneChanged skipped it, gets its session here with a duration of 1.
                if (position != -1) {
                    session = exerciseSessions.get(position);
                    session.setDuration(session.getDuration() + 1);
                } else {
                    session = getNewExerciseSessionForScene(state.getCurrentScene());
                    session.setDuration(1);
                    exerciseSessions.add(session);
                }
                break;
        }
    }

    public void activeCaloriesBurnedIncreased(int calories) {
        if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {

            setActiveCaloriesForExercise(currentScene, calories);

        } else if (previousScene.getSceneType() == WSScene.SceneType.EXERCISE) {

            setActiveCaloriesForExercise(previousScene, calories);
        }
    }

    /**
     * The per-session flag keeps repeated boost events for the same exercise from counting twice.
     */
    private void setHeartBoostAchievedForExercise(WSScene scene) {

        int firstScenePosition = getExerciseSessionIndexForScene(scene);

        if (firstScenePosition == -1) return;

        ROExerciseSession session = exerciseSessions.get(firstScenePosition);

        if (!session.isHeartBoostAchieved()) {
            heartBoostsAchieved++;
            session.setHeartBoostAchieved(true);
        }
    }

    private void setActiveCaloriesForExercise(WSScene scene, int calories) {
        // Calories go only into the single workout-wide total.
        activeCalories += calories;
    }


    public void setWorkoutStarted() {
        // Called when the status turns WORKING_OUT; each call overwrites the earlier start time.
        workoutStartTime = System.currentTimeMillis();
    }

    public ROSevenWorkoutSession generateSession(int circuits, Integer workoutId, Integer planId, ROInstructorVoice instructorVoice,
                                                 String customWorkoutName, Long customWorkoutRemoteId, Integer customWorkoutLocalId, Integer planWeek,
                                                 ROChallenge challengeSession, Long liveSessionId, Integer arenaSessionId, Integer arenaSessionWeek) {

        // The average heart rate is truncated to an int, so 142.8 becomes 142. The boolean after
        // planWeek is true only for workout id 0 with no challenge; the null check keeps an absent
        // Integer from being unboxed. Device family and OS are fixed to Phone and Android.
        ROSevenWorkoutSession workoutSession = new ROSevenWorkoutSession(null, circuits, activeTime, totalRestTime,
                heartBoostsAchieved, heartBoostsAvailable, (int) averageHr.getAverage(), activeCalories, exerciseSessions, customWorkoutName,
                arenaSessionId, arenaSessionWeek,
                ROPlanType.getFromLocalId(planId), workoutId,
                customWorkoutRemoteId, new RODateTime(workoutStartTime), instructorVoice, null, RODeviceFamily.Phone,
                RODeviceOs.Android, null, planWeek, workoutId != null && workoutId == 0 && challengeSession == null,
                challengeSession, liveSessionId, null);

        // The local id is set separately, and only when one is present.
        if (customWorkoutLocalId != null)
            workoutSession.setCustomWorkoutLocalId(customWorkoutLocalId);

        return workoutSession;
    }

    // GETTERS

    /**
     * @return Time in seconds
     */
    public int getCurrentActiveTime() {
        return activeTime;
    }
    public int getNumOfCircuitsComplete() {
        return numOfCircuitsComplete;
    }
    public boolean isAtLeastOneCircuitComplete() {
        return atLeastOneCircuitComplete;
    }

    // JSON SERIALIZATION
    public static WSExerciseTracker fromJson(String json) {
        // Gson restores every field from the JSON, including scenes, sessions and the final
        // interval fields, without running this class's constructor.
        return (new Gson()).fromJson(json, WSExerciseTracker.class);
    }

    public static String toJson(WSExerciseTracker t) {
        return (new Gson()).toJson(t, WSExerciseTracker.class);
    }
}
