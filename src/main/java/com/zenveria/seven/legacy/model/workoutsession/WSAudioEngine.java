/*
 * Turns workout-session state changes into sound effects, vibrations and instructor voice cues.
 * The session calls the public methods on countdown ticks, scene changes, pause changes,
 * scene-time ticks, status changes and workout end, passing the new WSState each time. Settings
 * are copied from the session config once, at construction. One WSAudioScene is built per session
 * scene, and all of them share a single InstructorVoiceEngine. currentSceneIndex mirrors the
 * state's scene index and selects which scene's cue plan handles per-second cues, so
 * onSceneChanged has to run before the ticks of a new scene arrive.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import android.content.Context;

import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.instructor.InstructorVoiceEngine;
import com.zenveria.seven.model.util.SoundLevel;

import java.util.ArrayList;
import java.util.Optional;

public class WSAudioEngine {

    private static final int VIBRATION_DURATION_LONG_MS = 600;
    private static final int VIBRATION_DURATION_SHORT_MS = 250;
    private static final int VIBRATION_DURATION_PAUSE = 15;

    private final transient Context context;

    // SETTINGS //
    private final boolean vibrateOn, fadeMusic, whistleOn, isInstructorVoiceOn, otherSoundsOn;

    private final ArrayList<WSAudioScene> audioScenes;

    private int currentSceneIndex;

    public WSAudioEngine(WSState newState, Context context){
        this.context = context;

        // These settings are a snapshot; later config changes do not reach this engine.
        vibrateOn = newState.getWsConfig().isVibrationOn();
        fadeMusic = newState.getWsConfig().isFadeMusicOn();
        whistleOn = newState.getWsConfig().isWhistleOn();
        isInstructorVoiceOn = newState.getWsConfig().isInstructorVoiceOn();

        // Set to true rather than read from the config, so every effect sound plays whenever its
        // other conditions hold.
        otherSoundsOn = true;

        audioScenes = buildAudioScenes(newState);

        currentSceneIndex = newState.getCurrentSceneIndex(); //initializing with current scene
    }

    // PRIVATE METHODS //

    private static boolean isWorkExercise(STExercise exercise) { return !exercise.isStretch(); }

    /**
     * The exercise argument is not read; the rise depends only on the whistle and other-sounds
     * settings.
     */
    private static void triggerEndWorkoutRise(WSAudioEngine wsAudioEngine, STExercise exercise) {
        wsAudioEngine.playEndWorkoutRise();
    }

    private ArrayList<WSAudioScene> buildAudioScenes(WSState newState){
        ArrayList<WSAudioScene> returnedScenes = new ArrayList<>();

        Instructor instructor = newState.getWsConfig().getInstructorVoice().getInstructor(context);
        InstructorVoiceEngine instructorVoiceEngine = new InstructorVoiceEngine(context, instructor, fadeMusic);

        // Only the first scene's cue plan is built here, so its cues are ready at the start; the
        // others are built in onSceneChanged when they are reached.
        for (int i = 0; i < newState.getNumOfScenes(); i++){
            WSAudioScene audioScene = new WSAudioScene(newState.getSceneAt(i), instructorVoiceEngine, isInstructorVoiceOn);

            if (i == 0){
                audioScene.constructScene();
            }
            returnedScenes.add(audioScene);
        }

        return returnedScenes;
    }

    private WSAudioScene getCurrentAudioScene(){
        return audioScenes.get(currentSceneIndex);
    }

    /**
     * With the whistle on, short whistles mark exercise start and end, and long whistles mark
     * workout start and end, in place of the dedicated sounds.
     */
    private void playEndExercise(){
        playWorkoutSessionSound(whistleOn ? SevenAppSound.WHISTLE_SHORT : SevenAppSound.END_EXERCISE);
    }
    private void playEndWorkout(){
        playWorkoutSessionSound(whistleOn ? SevenAppSound.WHISTLE_LONG : SevenAppSound.END_WORKOUT);
    }
    private void playEndWorkoutRise(){
        // The rise is skipped whenever whistles are on.
        if (otherSoundsOn && !whistleOn) SoundManager.getInstance().playSound(SevenAppSound.END_WORKOUT_RISE, false, SoundLevel.WORKOUT_SESSION);
    }

    private void playInstructorSoundForSecond(int second){
        getCurrentAudioScene().playSoundForExerciseSecond(second);
    }

    private void playPauseVibrationTick(){
        if (vibrateOn) SoundManager.getInstance().vibrate(VIBRATION_DURATION_PAUSE);
    }

    private void playStartExercise(){
        playWorkoutSessionSound(whistleOn ? SevenAppSound.WHISTLE_SHORT : SevenAppSound.START_EXERCISE);
    }
    private void playStartWorkout(){
        playWorkoutSessionSound(whistleOn ? SevenAppSound.WHISTLE_LONG : SevenAppSound.START_WORKOUT);
    }

    private void playTickSound() {
        playTickSound(false);
    }

    private void playTickSound(boolean isLastScene) {
        // Ticks in the last scene use the ducked level; every other tick plays at the normal
        // session level.
        SoundLevel soundLevel = isLastScene ? SoundLevel.WORKOUT_SESSION_DUCKED : SoundLevel.WORKOUT_SESSION;
        if (otherSoundsOn) SoundManager.getInstance().playSound(SevenAppSound.PROGRESS_TICK, false, soundLevel);
    }

    private void playWorkoutSessionSound(SevenAppSound sound){
        if (otherSoundsOn) {
            // Vibration is passed along with the sound; without effect sounds, a long vibration
            // alone marks the event.
            SoundManager.getInstance().playSound(sound, false, SoundLevel.WORKOUT_SESSION, vibrateOn);
        }
        else {
            if (vibrateOn) SoundManager.getInstance().vibrate(VIBRATION_DURATION_LONG_MS);
        }
    }

    // PUBLIC METHODS //
    public void countDownUpdated(WSState newState){
        // Ticks only while running and above zero, so a countdown of 3, 2, 1, 0 ticks three times.
        if (newState.isPaused() == false){
            //Don't play the tick if the timer is at zero.
            if (newState.getCurrentCountDownTime() > 0){
                playTickSound();
            }
        }
    }

    public void onSceneChanged(WSState newState){
        // Updated before any sound plays, so getCurrentAudioScene refers to the new scene.
        currentSceneIndex = newState.getCurrentSceneIndex();

        if (newState.isPaused() == false && newState.getCurrentScene() != null){

            WSScene.SceneType sceneType = newState.getCurrentScene().getSceneType();

            // The first scene opens with the workout start sound and later exercise scenes use the
            // exercise start sound; REST and every other scene type play the exercise end sound.
            if (sceneType == WSScene.SceneType.EXERCISE){
                if (newState.isFirstScene()){
                    playStartWorkout();
                } else {
                    playStartExercise();
                }

            } else if (sceneType == WSScene.SceneType.REST) {
                playEndExercise();
            } else {
                playEndExercise();
            }
        }

        // Built even while paused, so the new scene's cue plan is ready when time resumes;
        // rebuilding also redraws the random taunt positions.
        getCurrentAudioScene().constructScene();
    }

    public void pauseStatusChanged(WSState newState){
        // The first paused tick of a switch-side pause sounds the end of the exercise, and leaving
        // that pause sounds its start again.
        if (newState.isPaused() && newState.isInSwitchSideTime() && newState.isSwitchTimePauseFirstTick()){
            playEndExercise();
        }

        if (newState.isPaused() == false && newState.isInSwitchSideTime() && newState.getSwitchSideStatus() == WSState.WSSwitchSideStatus.AFTER_SWITCH_SIDE_PAUSE){
            playStartExercise();
        }

        // Resuming on the first tick of an exercise scene plays the exercise start sound, except
        // while the status is COUNTING_DOWN.
        if (newState.isPaused() == false && newState.getCurrentScene() != null && newState.getCurrentScene().getSceneType() == WSScene.SceneType.EXERCISE
                && newState.isSceneFirstTick() && newState.getStatus() != WSState.WSStatus.COUNTING_DOWN){
            playStartExercise();
        }

        playPauseVibrationTick();
    }

    public void sceneTimeTicked(WSState newState){
        // The fractional part is dropped, so a scene time of 2.7 becomes second 2.
        int second = (int) newState.getCurrentSceneTime();

        if (newState.isPaused() == false && newState.getCurrentScene() != null){
            // Seconds 3, 2 and 1 tick in rest and in the last scene (ducked there); in other
            // exercise scenes they tick only when the instructor voice is off. Second 0 never
            // ticks.
            if (second <= 3 && second > 0){
                if (newState.isInRest()){
                    playTickSound();
                } else if (newState.isInLastScene()){
                    playTickSound(true);
                } else if (newState.isInExercise()){
                    if (!isInstructorVoiceOn) playTickSound();
                }
            }

            // At second 3 of the last scene, the rise plays only if the last exercise is a work
            // exercise (not a stretch).
            if (second == 3 && newState.isInLastScene()) {
                Optional.ofNullable(newState.getWorkout().getLastExerciseOrNull())
                        .filter(WSAudioEngine::isWorkExercise)
                        .ifPresent(exercise -> triggerEndWorkoutRise(this, exercise));
            }

            // Every running second is passed to the current scene's cue plan, which plays nothing
            // when no cue is set for it.
            playInstructorSoundForSecond(second);
        }

        // During a switch-side pause the cue plan is still consulted, so its cues keep playing
        // while the timer is held.
        if (newState.getSwitchSideStatus() == WSState.WSSwitchSideStatus.PAUSED){
            playInstructorSoundForSecond(second);
        }
    }

    public void workoutFinished(){
        playEndWorkout();

        getCurrentAudioScene().playWorkoutCompleteSound();
    }

    public void workoutStatusChanged(WSState newState){
        // In the first scene, entering the countdown gives one normal-level tick, and entering the
        // workout plays the workout start sound.
        if (newState.isFirstScene() && newState.getStatus() == WSState.WSStatus.COUNTING_DOWN){
            playTickSound(false);
        }

        if (newState.isFirstScene() && newState.getStatus() == WSState.WSStatus.WORKING_OUT){
            playStartWorkout();
        }
    }
}
