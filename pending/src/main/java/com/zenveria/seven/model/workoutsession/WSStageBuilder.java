/*
 * Turns a workout and its session settings into a runnable session. build() lays out the ordered
 * scene list, wraps it in a WSState, then creates the exercise tracker, heart-rate tracker and
 * audio engine from that state and its first scene; each step reads what the step before produced.
 * If the workout is null, the scene list is empty or any step throws, build() logs the error and
 * returns null. calculateWorkoutSessionTime gives the session length from the same duration rules
 * without building anything.
 */
package com.zenveria.seven.model.workoutsession;

import android.content.Context;

import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.service.fit.FitBodyData;
import com.zenveria.seven.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WSStageBuilder {
    private Context context;
    private WSConfig wsConfig;
    private STWorkout workout;
    private Integer planId;
    private Integer planWeek;
    private ROChallenge challenge;
    private WSLiveSessionState liveSessionState;
    private WSArenaState arenaState;
    private FitBodyData fitBodyData;

    private WSAudioEngine audioEngine;
    private WSExerciseTracker exerciseTracker;
    private WSHeartBoost heartBoostTracker;
    private ArrayList<WSScene> scenes;
    private WSState state;

    public WSStageBuilder(Context context, WSConfig wsConfig, STWorkout workout, Integer planId, Integer planWeek, ROChallenge challenge, WSLiveSessionState liveSessionState, WSArenaState arenaState, FitBodyData fitBodyData) {
        this.context = context;
        this.wsConfig = wsConfig;
        this.workout = workout;
        this.planId = planId;
        this.planWeek = planWeek;
        this.challenge = challenge;
        this.liveSessionState = liveSessionState;
        this.arenaState = arenaState;
        // When the workout carries its own times they are written into the passed wsConfig object,
        // so every later reader of that config, WSState included, sees them instead of the
        // configured intervals.
        if (workout != null && workout.hasSpecialTime()) {
            wsConfig.setIntervalExercise(this.workout.getExerciseTime());
            wsConfig.setIntervalRest(this.workout.getRestTime());
        }
        this.fitBodyData = fitBodyData;
    }

    private WSAudioEngine buildAudioEngine(WSState wsState, Context context) {
        return new WSAudioEngine(wsState, context);
    }

    private WSExerciseTracker buildExerciseTracker(WSScene firstScene) {
        return new WSExerciseTracker(firstScene, this.state);
    }

    /**
     * Falls back to a max heart rate of 0 when body data or its value is missing; it reads
     * scenes.get(0), so buildScenes must already have filled a non-empty list.
     */
    private WSHeartBoost buildHeartBoostTracker() {
        int maxHeartRate = 0;
        if (fitBodyData != null) {
            if (fitBodyData.getMaxHeartRate() != null) {
                maxHeartRate = fitBodyData.getMaxHeartRate().intValue();
            }
        }
        return new WSHeartBoost(maxHeartRate, this.scenes.get(0), this.scenes.get(0));
    }

    /**
     * Lays out each circuit as exercise scenes with a REST scene before every exercise except the
     * first, and puts a CIRCUIT_COMPLETE scene between circuits but not after the last. Example: 3
     * exercises and 2 circuits give E1 R E2 R E3 CC E1 R E2 R E3, 11 scenes. Zero circuits or no
     * exercises give an empty list, which build treats as a failure.
     */
    private ArrayList<WSScene> buildScenes() {
        WSScene.SceneType type;

        ArrayList<WSScene> list = new ArrayList<>();

        /*
            Prepare the workout exercises
            Randomize if needed and allowed
         */
        if (wsConfig.isRandomize() && !workout.hasSpecialTime() && workout.getLocalId() != 0) {
            workout = shuffleExercises(workout);
        }
        List<STExercise> exercises = this.workout.getExercises();
        int workSecondsFromConfig = wsConfig.getIntervalExercise();
        int restSecondsFromConfig = wsConfig.getIntervalRest();
        if (this.workout.hasSpecialTime()) {
            workSecondsFromConfig = this.workout.getExerciseTime();
            restSecondsFromConfig = this.workout.getRestTime();
        }

        for (int c = 1; c <= wsConfig.getCircuits(); c++) {
            for (int e = 0; e < exercises.size(); e++) {
                STExercise exercise = exercises.get(e);

                if (e != 0) {
                    list.add(new WSScene(WSScene.SceneType.REST, exercise, c, wsConfig.getCircuits(), restSecondsFromConfig, e + 1, exercises.size(), wsConfig.getInstructorModel()));
                }
                // Switch-side pause time is left out of the scene length; WSState holds the scene
                // timer still while that pause runs.
                list.add(new WSScene(WSScene.SceneType.EXERCISE, exercise, c, wsConfig.getCircuits(), getDurationForExercise(exercise, wsConfig, false, workSecondsFromConfig), e + 1, exercises.size(), wsConfig.getInstructorModel()));
            }
            if (c < wsConfig.getCircuits()) {
                type = WSScene.SceneType.CIRCUIT_COMPLETE;
                // Between circuits the CIRCUIT_COMPLETE scene lasts one rest interval, points at
                // the first exercise that the next circuit opens with, and takes the last segment
                // number.
                WSScene wsScene = new WSScene(type, exercises.get(0), c, wsConfig.getCircuits(), restSecondsFromConfig, exercises.size(), exercises.size(), wsConfig.getInstructorModel());
                list.add(wsScene);
            }
        }

        return list;
    }

    private WSState buildState() {
        return new WSState(wsConfig, workout, planId, planWeek, scenes, challenge, liveSessionState, arenaState);
    }

    /**
     * Adds work plus rest for each exercise, multiplies by the circuit count and drops one rest,
     * which matches the scene list where circuit-complete scenes stand in for the missing rests.
     * Example: 3 exercises of 30 s, 10 s rest, 2 circuits: (3 * 40) * 2 - 10 = 230. Returns 0 for
     * a null workout or config, zero circuits or no exercises.
     */
    public static int calculateWorkoutSessionTime(STWorkout workout, WSConfig wsConfig, int circuitsCount) {
        if (workout == null || wsConfig == null || circuitsCount == 0 || workout.getExercises().isEmpty())
            return 0;

        int workSeconds = wsConfig.getIntervalExercise();
        int restSeconds = wsConfig.getIntervalRest();
        if (workout.hasSpecialTime()) {
            workSeconds = workout.getExerciseTime();
            restSeconds = workout.getRestTime();
        }

        int time = 0;
        for (STExercise exercise : workout.getExercises()) {
            int exerciseDuration = getDurationForExercise(exercise, wsConfig, false, workSeconds);
            time = time + exerciseDuration + restSeconds;
        }
        return time * circuitsCount - restSeconds;
    }

    /**
     * A switch-sides exercise is doubled when the config asks for it, so 30 s becomes 60 s; the
     * pause time is only added when addSwitchSideTime is true, and both callers pass false.
     */
    private static int getDurationForExercise(STExercise ex, WSConfig config, boolean addSwitchSideTime, int workSeconds) {
        int duration = workSeconds;
        if (ex.getSwitchSides()) {
            if (config.isDoubleSwitchSides()) {
                duration = duration * 2;
            }
            if (addSwitchSideTime) {
                duration += config.getSwitchSidesPauseTime();
            }
        }
        return duration;
    }

    private STWorkout shuffleExercises(STWorkout workout) {
        List<STExercise> exercises = workout.getExercises();
        Collections.shuffle(exercises);
        workout.setExercises(exercises);
        return workout;
    }

    public WSStageBuilder build() {
        try {
            if (this.workout == null) {
                throw new Exception("Workout is null");
            }
            this.scenes = buildScenes();
            if (this.scenes == null || this.scenes.isEmpty()) {
                throw new Exception("Scenes build invalid");
            }

            this.state = buildState();

            WSScene firstScene = this.state.getCurrentScene();
            this.exerciseTracker = buildExerciseTracker(firstScene);

            this.heartBoostTracker = buildHeartBoostTracker();

            this.audioEngine = buildAudioEngine(this.state, this.context);

            return this;
        } catch (Exception e) {
            ErrorHandler.logError(e, "WSStageBuilder", true);
            return null;
        }
    }

    public WSAudioEngine getAudioEngine() {
        return this.audioEngine;
    }

    public Context getContext() {
        return context;
    }

    public WSExerciseTracker getExerciseTracker() {
        return this.exerciseTracker;
    }

    public WSHeartBoost getHeartBoostTracker() {
        return this.heartBoostTracker;
    }

    public WSState getState() {
        return this.state;
    }
}
