/*
 * Turns a workout and session settings into the running pieces of a session: an ordered list of
 * scenes, a state object that steps through them, and two trackers and an audio engine tied to
 * that state. The constructor only stores its inputs, copying a workout's own interval times into
 * the config. build() then creates each piece in a fixed order, because each later piece reads the
 * ones before it. On any failure build() logs and returns null, so the getters only hold values
 * after a non-null build(). calculateWorkoutSessionTime estimates total length on its own, using
 * the same per-exercise duration rule as the scenes.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.legacy.service.fit.BodyDetailsData;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.model.workoutsession.WSArenaState;
import com.zenveria.seven.model.workoutsession.WSLiveSessionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WSStageBuilder {

    private Context context;
    private WSConfig wsConfig;

    private WSState state;
    private STWorkout workout;
    private Integer planId;
    private Integer planWeek;
    private ROChallenge challenge;
    private WSLiveSessionState liveSessionState;
    private WSArenaState arenaState;
    private BodyDetailsData bodyDetailsData;
    private ArrayList<WSScene> scenes;
    private WSExerciseTracker exerciseTracker;
    private WSHeartBoost heartBoostTracker;
    private WSAudioEngine audioEngine;

    /**
     * prepares the set of objects needed to start a workout; call build() to create them.
     */
    public WSStageBuilder(Context context,WSConfig wsConfig, STWorkout workout,
                          Integer planId, Integer planWeek, ROChallenge challenge,
                          WSLiveSessionState liveSessionState, WSArenaState arenaState,
                          BodyDetailsData bodyDetailsData) {
        this.context = context;
        this.wsConfig = wsConfig;
        this.workout = workout;
        this.planId = planId;
        this.planWeek = planWeek;
        this.challenge = challenge;
        this.liveSessionState = liveSessionState;
        this.arenaState = arenaState;

        // override configuration with WSS values
        if(workout != null && workout.hasSpecialTime()) {
            this.wsConfig.setIntervalExercise(this.workout.getExerciseTime());
            this.wsConfig.setIntervalRest(this.workout.getRestTime());
        }
        this.bodyDetailsData = bodyDetailsData;
    }

    private WSAudioEngine buildAudioEngine(WSState state, Context c){

        return new WSAudioEngine(state, c);

    }

    private WSExerciseTracker buildExerciseTracker(WSScene currentScene){

        return new WSExerciseTracker(currentScene, state);

    }

    private WSHeartBoost buildHeartBoostTracker(){

        // Falls back to 0 when the body details or their max heart rate are absent, so a missing
        // value does not stop the tracker from being created.
        int maxHr = (this.bodyDetailsData != null && bodyDetailsData.getMaxHeartRate() != null) ? bodyDetailsData.getMaxHeartRate() : 0;
        // Needs at least one scene; build() has already rejected an empty list before this runs.
        // The first scene is passed for both scene arguments.
        return new WSHeartBoost(maxHr, scenes.get(0), scenes.get(0));

    }

    /**
     * e.g. 45-20-45-20-45-20-45-20-45-20-45...
     *
     * an exercise scene for each exercise, a rest scene before every exercise but the first,
     * and a circuit complete scene between circuits
     */
    private ArrayList<WSScene> buildScenes() {
        // With 3 exercises and 2 circuits the list is E1 R2 E2 R3 E3 CC E1 R2 E2 R3 E3, which is
        // 11 scenes, i.e. circuits * (2n - 1) + (circuits - 1).
        ArrayList<WSScene> scenes = new ArrayList();

        // shuffle exercises
        if(wsConfig.isRandomize() && !workout.hasSpecialTime() && workout.getLocalId() != 0){
            workout = shuffleExercises(workout);
        }

        List<STExercise> exercises = workout.getExercises();
        int restTime = wsConfig.getIntervalRest();
        int exerciseTime = wsConfig.getIntervalExercise();

        // override interval configuration times with WS settings
        if(workout.hasSpecialTime()){
            exerciseTime = workout.getExerciseTime();
            restTime = workout.getRestTime();
        }

        for (int circuit = 1; circuit <= wsConfig.getCircuits(); circuit++) { // one-indexing
            for (int exercise = 0; exercise < exercises.size(); exercise++){
                WSScene scene;
                STExercise stExercise = exercises.get(exercise);
                // A rest scene is built with the upcoming exercise and that exercise's one-based
                // segment number.
                if (exercise != 0) { // no "rest" scene before the first exercise ever
                    scene = new WSScene(WSScene.SceneType.REST, stExercise, circuit, wsConfig.getCircuits(),
                            restTime, exercise + 1, exercises.size(), wsConfig.getInstructorModel());
                    scenes.add(scene);
                }
                // The length comes from getDurationForExercise and is doubled for switch-sides
                // exercises when the config asks for it; the switch-sides pause is not added here.
                scene = new WSScene(WSScene.SceneType.EXERCISE, stExercise, circuit, wsConfig.getCircuits(),
                        getDurationForExercise(stExercise, wsConfig, false, exerciseTime),
                        exercise + 1, exercises.size(), wsConfig.getInstructorModel());
                scenes.add(scene);
            }
            // No circuit-complete scene follows the last circuit. This scene reuses the first
            // exercise, marks its segment as the last one and lasts one rest interval. With an
            // empty exercise list, get(0) throws here when there is more than one circuit, and
            // build() catches that.
            if (circuit < wsConfig.getCircuits()) {
                WSScene scene = new WSScene(WSScene.SceneType.CIRCUIT_COMPLETE, exercises.get(0), circuit,
                        wsConfig.getCircuits(), restTime, exercises.size(), exercises.size(), wsConfig.getInstructorModel());
                scenes.add(scene);
            }
        }

        return scenes;
    }

    private WSState buildState() {
        return new WSState(wsConfig, workout, planId, planWeek, scenes, challenge, liveSessionState, arenaState);
    }

    /**
     * Adds each exercise's duration plus one rest, multiplies by the circuits, then removes one
     * rest, which matches the scene list: n - 1 rests inside each circuit plus one
     * circuit-complete rest between circuits. E.g. durations 45 and 60 with rest 20 over 2
     * circuits give (65 + 80) * 2 - 20 = 270. Returns 0 for null inputs, zero circuits or no
     * exercises.
     */
    public static int calculateWorkoutSessionTime(STWorkout workout, WSConfig config, int numberOfCircuits) {
        if (workout == null || config == null || numberOfCircuits == 0 || workout.getExercises()
                .isEmpty()) {
            return 0;
        }

        int exerciseTime = config.getIntervalExercise();
        int restTime = config.getIntervalRest();

        if (workout.hasSpecialTime()){
            exerciseTime = workout.getExerciseTime();
            restTime = workout.getRestTime();
        }

        int exercisesTime = 0;
        for (STExercise exercise : workout.getExercises()) {
            exercisesTime += getDurationForExercise(exercise, config, false, exerciseTime) + restTime;
        }
        exercisesTime = (exercisesTime * numberOfCircuits) - restTime;
        return exercisesTime;
    }

    /**
     * Starts from the interval. A switch-sides exercise gets a second interval when double switch
     * sides is on, and gets the switch pause only when addTransitionDuration is true, e.g. 30 with
     * both on and a pause of 5 gives 65. Both callers here pass false.
     */
    private static int getDurationForExercise(STExercise exercise, WSConfig config, boolean addTransitionDuration, int exTime){
        int duration = exTime;
        if(exercise.getSwitchSides()){
            if (config.isDoubleSwitchSides()) {
                duration += exTime;
            }
            if (addTransitionDuration){
                duration += config.getSwitchSidesPauseTime();
            }
        }
        return duration;
    }

    private STWorkout shuffleExercises(STWorkout workout) {
        List<STExercise> exercises = workout.getExercises();
        // Shuffles whatever list getExercises returns and stores it back with setExercises; the
        // same workout object is returned, not a new one.
        Collections.shuffle(exercises);
        workout.setExercises(exercises);
        return workout;
    }

    /**
     * The order matters. The state needs the scenes, and its constructor reads the first scene.
     * The exercise tracker reads the state field, the heart-rate tracker reads scenes.get(0), and
     * the audio engine takes the state. Any exception, including the two thrown here, is logged
     * and turns into a null result; on success the builder returns itself, so its getters can be
     * chained.
     */
    public WSStageBuilder build() {
        try {
            if (workout == null) {
                throw new Exception("Workout is null");
            }
            scenes = buildScenes();
            if (scenes == null || scenes.isEmpty()) {
                throw new Exception("Scenes build invalid");
            }
            state = buildState();
            exerciseTracker = buildExerciseTracker(state.getCurrentScene());
            heartBoostTracker = buildHeartBoostTracker();
            audioEngine = buildAudioEngine(state, context);
        } catch (Exception e) {
            ErrorHandler.logError(e, "WSStageBuilder", true);
            return null;
        }

        return this;
    }

    public WSAudioEngine getAudioEngine() {
        return audioEngine;
    }

    public Context getContext() {
        return context;
    }

    public WSExerciseTracker getExerciseTracker() {
        return exerciseTracker;
    }

    public WSHeartBoost getHeartBoostTracker(){ return heartBoostTracker;}

    public WSState getState() {
        return state;
    }
}
