/*
 * Accumulates the statistics of one workout as scene and timer events arrive: active and rest
 * time, calories, average heart rate, heart boosts, and one ROExerciseSession per exercise slot,
 * keyed by circuit and segment. sceneChanged opens a session when an exercise scene starts.
 * sceneTimeTicked adds one unit of duration per tick and opens the session itself if none exists.
 * The heart-rate, calorie and boost methods credit the current exercise scene or, when a rest or
 * other scene is showing, the exercise just before it. generateSession packs the totals into an
 * ROSevenWorkoutSession, and the whole tracker can be saved and restored through Gson.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import com.google.gson.Gson;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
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

public class WSExerciseTracker
{
    /**
     * totalRestTime and activeTime each grow by one per sceneTimeTicked call that lands in the
     * matching scene type.
     */
    private int totalRestTime = 0;
    private int activeTime = 0;
    private int activeCalories = 0;
    private int heartBoostsAvailable = 0;
    private int heartBoostsAchieved = 0;
    /**
     * Set only together with an increment of numOfCircuitsComplete and never cleared, so it always
     * equals numOfCircuitsComplete > 0.
     */
    private boolean atLeastOneCircuitComplete = false;
    private int numOfCircuitsComplete = 0;

    private WSScene currentScene;
    /**
     * Starts equal to currentScene so the fallback to the previous scene works before the first
     * change; sceneChanged shifts current into previous.
     */
    private WSScene previousScene;
    /**
     * In seconds and read once from the config; newHeartRateAt multiplies them by 1000 to compare
     * against millisecond timestamps.
     */
    private final int restInterval;
    private final int exerciseInterval;

    /**
     * Kept in the order sessions were opened, which newHeartRateAt relies on to match sessions to
     * the timeline.
     */
    private List<ROExerciseSession> exerciseSessions;
    /**
     * Milliseconds from System.currentTimeMillis, set by setWorkoutStarted; it stays 0 until then.
     */
    private long workoutStartTime;

    /**
     * Running mean of the readings accepted by both the live and the timestamped heart-rate paths;
     * generateSession truncates it to int.
     */
    private AverageFloat averageHr;

    public WSExerciseTracker(WSScene currentScene, WSState WSState)
    {
        this.currentScene = currentScene;
        this.previousScene = currentScene;
        restInterval = WSState.getWsConfig().getIntervalRest();
        exerciseInterval = WSState.getWsConfig().getIntervalExercise();
        exerciseSessions = new ArrayList<>();
        averageHr = new AverageFloat();
    }

    /**
     * Only the workout-wide total changes; the scene argument does not affect the result.
     */
    private void setActiveCaloriesForExercise(WSScene scene, int value)
    {
        activeCalories += value;
    }

    /**
     * Each exercise session counts at most once toward heartBoostsAchieved, so repeated boost
     * events for the same session change nothing; a scene with no session is ignored.
     */
    private void setHeartBoostAchievedForExercise(WSScene scene) {
        final int index = getExerciseSessionIndexForScene(scene);
        if (index != -1) {
            final ROExerciseSession exerciseSession = exerciseSessions.get(index);
            if (!exerciseSession.isHeartBoostAchieved()) {
                heartBoostsAchieved++;
                exerciseSession.setHeartBoostAchieved(true);
            }
        }
    }

    /**
     * Readings of zero or below, and readings for a scene with no open session, are dropped before
     * they reach the average. A null min or max means no reading yet, so the first valid reading
     * sets both.
     */
    private void addHeartRate(WSScene scene, int hr)
    {
        final int index = getExerciseSessionIndexForScene(scene);

        if ((index != -1) && (hr > 0)) {
            averageHr.add(hr);
            final ROExerciseSession exerciseSession = exerciseSessions.get(index);
            if (exerciseSession.getMinHeartRate() == null || hr < exerciseSession.getMinHeartRate()) {
                exerciseSession.setMinHeartRate(hr);
            }
            if (exerciseSession.getMaxHeartRate() == null || hr > exerciseSession.getMaxHeartRate()) {
                exerciseSession.setMaxHeartRate(hr);
            }
        }
    }

    /**
     * Matches on circuit and segment only, so revisiting the same exercise slot finds the newest
     * session for it; returns -1 when nothing matches.
     */
    private int getExerciseSessionIndexForScene(WSScene scene) {
        if (exerciseSessions.isEmpty()) return -1;
        // Traverse the list in reverse order
        // in order to prioritize the last occurrence
        for (int i = exerciseSessions.size() - 1; i >= 0; i--) {
            final ROExerciseSession session = exerciseSessions.get(i);
            if (session.getCircuit() == scene.getCurrentCircuit() &&
                    session.getSegment() == scene.getCurrentSegment()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call raises heartBoostsAvailable for a boost-enabled exercise, so it should only be
     * called for a session that is then added to the list, or the available count no longer
     * matches the sessions.
     */
    private ROExerciseSession getNewExerciseSessionForScene(WSScene scene)
    {
        STExercise exercise = scene.getSTExercise();

        if (exercise.getBoostEnabled())
            heartBoostsAvailable++;

        ROExerciseSession newSession = new ROExerciseSession(exercise.getId(), scene.getCurrentSegment(), 0, false, scene.getCurrentCircuit(), null, null);

        return newSession;
    }

    /**
     * Gson fills the fields straight from the JSON without running the constructor, so scenes,
     * intervals and sessions all come from the saved data.
     */
    public static WSExerciseTracker fromJson(String json)
    {
        Gson gson = new Gson();
        return gson.fromJson(json, WSExerciseTracker.class);
    }

    /**
     * Reads the running totals as they stand, so it belongs after the last tick; the average heart
     * rate is truncated, e.g. 142.7 becomes 142.
     */
    public ROSevenWorkoutSession generateSession(int circuits, Integer workoutId, Integer planId,
                                                 ROInstructorVoice voice, String customName, Long customWorkoutRemoteId, Integer customWorkoutLocalId, Integer week, ROChallenge challenge,
                                                 Long wsLiveSessionId, Integer arenaId, Integer arenaDay){
        // The boolean argument is true only when workoutId is exactly 0 and there is no challenge;
        // a null workoutId gives false without unboxing.
        ROSevenWorkoutSession session = new ROSevenWorkoutSession(null,
                circuits,
                activeTime,
                totalRestTime,
                heartBoostsAchieved,
                heartBoostsAvailable,
                (int)averageHr.getAverage(),
                activeCalories,
                exerciseSessions,
                customName, arenaId, arenaDay,
                ROPlanType.getFromLocalId(planId),
                workoutId,
                customWorkoutRemoteId,
                new RODateTime(this.workoutStartTime),
                voice,
                null,
                RODeviceFamily.Phone,
                RODeviceOs.Android,
                null,
                week,
                workoutId != null && workoutId == 0 && challenge == null,
                challenge, // corresponding challenge
                wsLiveSessionId,
                null);
        // The local id is applied only when one is given; WSHandler passes null for workouts that
        // are not custom.
        if (customWorkoutLocalId != null) {
            session.setCustomWorkoutLocalId(customWorkoutLocalId);
        }
        return session;
    }

    public int getCurrentActiveTime()
    {
        return activeTime;
    }

    public int getNumOfCircuitsComplete() {
        return numOfCircuitsComplete;
    }

    /**
     * Credits the boost to the exercise on screen, or to the one just finished when a rest or
     * other scene follows it, and only if that exercise has boost enabled.
     */
    public void heartBoostAchieved() {
        if (this.currentScene.getSceneType() == WSScene.SceneType.EXERCISE && this.currentScene.getSTExercise().getBoostEnabled()) {
            setHeartBoostAchievedForExercise(this.currentScene);
        } else if (this.previousScene.getSceneType() == WSScene.SceneType.EXERCISE && this.previousScene.getSTExercise().getBoostEnabled()) {
            setHeartBoostAchievedForExercise(this.previousScene);
        }
    }

    public boolean isAtLeastOneCircuitComplete()
    {
        return atLeastOneCircuitComplete;
    }

    /**
     * Same current-then-previous fallback; readings while neither scene is an exercise are
     * ignored.
     */
    public void newHeartRate(int currentHeartRate) {
        if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            addHeartRate(currentScene, currentHeartRate);
        } else if (previousScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            addHeartRate(previousScene, currentHeartRate);
        }
    }

    /**
     * Records a heart rate reading taken at the given timestamp into the exercise session
     * that was running at that time, assuming fixed exercise and rest intervals from the
     * workout start.
     */
    public void newHeartRateAt(int bpm, long timestamp) {
        // Example with exerciseInterval 30 and restInterval 10: session 0 covers start to
        // start+30000 ms and session 1 begins at start+40000. A reading at start+35000 is past
        // session 0's end, moves start to +40000 and lands in session 1, so readings taken during
        // rest go to the next session. Readings past the last session's end are dropped.
        long start = workoutStartTime;
        for (int i = 0; i < exerciseSessions.size(); i++) {
            final ROExerciseSession session = exerciseSessions.get(i);
            final long timestampInterrupt = start + (exerciseInterval * 1000);

            if (timestampInterrupt <= timestamp) {
                start = timestampInterrupt + (restInterval * 1000);
                continue;
            }

            // Unlike addHeartRate, there is no check here that rejects readings of zero or below.
            averageHr.add(bpm);
            if (session.getMinHeartRate() == null || bpm < session.getMinHeartRate()) {
                session.setMinHeartRate(bpm);
            }
            if (session.getMaxHeartRate() == null || bpm > session.getMaxHeartRate()) {
                session.setMaxHeartRate(bpm);
            }
            break;
        }
    }

    /**
     * Calories that arrive while neither the current nor the previous scene is an exercise are not
     * counted.
     */
    public void activeCaloriesBurnedIncreased(int value) {
        if (this.currentScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            setActiveCaloriesForExercise(this.currentScene, value);
        } else if (previousScene.getSceneType() == WSScene.SceneType.EXERCISE) {
            setActiveCaloriesForExercise(this.previousScene, value);
        }
    }

    public void sceneChanged(WSState state)
    {
        previousScene = currentScene;
        currentScene = state.getCurrentScene();

        // activeTime is the whole-workout total, not a per-circuit one. Once more than 15 ticks of
        // exercise have passed, every CIRCUIT_COMPLETE scene counts: a first circuit end at
        // activeTime 12 is skipped, but a later one at 40 is counted.
        if (currentScene.getSceneType() == WSScene.SceneType.CIRCUIT_COMPLETE && activeTime > 15) {
            numOfCircuitsComplete++;
            if (!atLeastOneCircuitComplete) {
                atLeastOneCircuitComplete = true;
            }
        }

        // No session is opened for an exercise scene entered while paused; sceneTimeTicked opens
        // it on the first unpaused tick instead.
        if (!state.isPaused()) {
            if (currentScene.getSceneType() == WSScene.SceneType.EXERCISE)
                exerciseSessions.add(getNewExerciseSessionForScene(currentScene));
        }
    }

    public void sceneTimeTicked(WSState state)
    {
        // While paused, only a switch-side pause counts, and it counts as rest time; other pauses
        // add nothing.
        if (state.isPaused())
        {
            if (state.isInSwitchSidePause())
                totalRestTime++;
        } else
        {
            if (state.getCurrentScene() != null)
            {
                switch (state.getCurrentScene().getSceneType())
                {
                    case EXERCISE:

                        activeTime++;

                        int index = getExerciseSessionIndexForScene(state.getCurrentScene());

                        if (index != -1)
                        {
                            ROExerciseSession exerciseSession = exerciseSessions.get(index);
                            exerciseSession.setDuration(exerciseSession.getDuration() + 1);
                        } else {
                            // Reached when the scene was entered while paused, so the new session
                            // starts with this tick's unit of duration.
                            ROExerciseSession exerciseSession = getNewExerciseSessionForScene(state.getCurrentScene());
                            exerciseSession.setDuration(1);
                            exerciseSessions.add(exerciseSession);
                        }

                        break;
                    // Scene types not listed here add to neither counter.
                    case REST:
                    case CIRCUIT_COMPLETE:

                        totalRestTime++;
                        break;
                }
            }
        }
    }

    public static String toJson(WSExerciseTracker tracker)
    {
        Gson gson = new Gson();
        return gson.toJson(tracker, WSExerciseTracker.class);
    }

    /**
     * Sets the base time for newHeartRateAt; WSHandler calls this each time the status becomes
     * WORKING_OUT.
     */
    public void setWorkoutStarted() {
        this.workoutStartTime = System.currentTimeMillis();
    }
}
