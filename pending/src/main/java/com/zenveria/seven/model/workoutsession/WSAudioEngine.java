/*
 * Turns workout-session state callbacks into sounds, ticks and vibrations. It also forwards
 * per-second ticks to an instructor voice scheduled by one WSAudioScene per scene. Settings are
 * read once from the session config at construction. All audio scenes share one
 * InstructorVoiceEngine and are created up front. Only the first is constructed immediately; each
 * later one is constructed when onSceneChanged makes it current. currentSceneIndex mirrors the
 * state's index, so onSceneChanged must run on each scene switch before per-second ticks reach the
 * new scene.
 */
package com.zenveria.seven.model.workoutsession;

import android.content.Context;

import com.zenveria.seven.SevenAppSound;
import com.zenveria.seven.SoundManager;
import com.zenveria.seven.model.instructor.InstructorVoiceEngine;
import com.zenveria.seven.model.util.SoundLevel;
import com.zenveria.seven.model.workoutsession.WSScene.SceneType;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

import static com.zenveria.seven.SevenAppSound.END_EXERCISE;
import static com.zenveria.seven.SevenAppSound.END_WORKOUT;
import static com.zenveria.seven.SevenAppSound.END_WORKOUT_RISE;
import static com.zenveria.seven.SevenAppSound.PROGRESS_TICK;
import static com.zenveria.seven.SevenAppSound.START_EXERCISE;
import static com.zenveria.seven.SevenAppSound.START_WORKOUT;
import static com.zenveria.seven.SevenAppSound.WHISTLE_LONG;
import static com.zenveria.seven.SevenAppSound.WHISTLE_SHORT;
import static com.zenveria.seven.model.util.SoundLevel.WORKOUT_SESSION;
import static com.zenveria.seven.model.workoutsession.WSState.WSStatus.WORKING_OUT;
import static com.zenveria.seven.model.workoutsession.WSState.WSSwitchSideStatus.AFTER_SWITCH_SIDE_PAUSE;
import static com.zenveria.seven.model.workoutsession.WSState.WSSwitchSideStatus.PAUSED;

public class WSAudioEngine{

	private static final int VIBRATION_DURATION_LONG_MS = 600; // when no other sound is playing and the vibration is all there is
	/**
	 * Length of the vibration sent on every pause status change when vibration is enabled.
	 */
	private static final int VIBRATION_DURATION_PAUSE = 15;
	private static final int VIBRATION_DURATION_SHORT_MS = 250;

	private  final boolean vibrateOn;
	private  final boolean fadeMusic;
	private  final boolean whistleOn;
	private  final boolean isInstructorVoiceOn;
	private  final boolean otherSoundsOn;
	private  final transient Context context;

	private final ArrayList<WSAudioScene> audioScenes;
	private int currentSceneIndex;

	public WSAudioEngine(WSState state, Context context) {
		this.context = context;

		this.vibrateOn = state.getWsConfig().isVibrationOn();
		this.fadeMusic = state.getWsConfig().isFadeMusicOn();
		this.whistleOn = state.getWsConfig().isWhistleOn();
		this.isInstructorVoiceOn = state.getWsConfig().isInstructorVoiceOn();
		// Not read from the config, unlike the other flags; while true, playWorkoutSessionSound
		// always uses playSound and never the vibration-only branch.
		this.otherSoundsOn = true;
		this.audioScenes = buildAudioScenes(state);
		this.currentSceneIndex = state.getCurrentSceneIndex();
	}

	/**
	 * Builds one audio scene per state scene, in the same index order, so currentSceneIndex can
	 * address both lists.
	 */
	private ArrayList<WSAudioScene> buildAudioScenes(WSState state) {
		ArrayList<WSAudioScene> scenes = new ArrayList<>();
		InstructorVoiceEngine instructorVoiceEngine = new InstructorVoiceEngine(context,
				state.getWsConfig().getInstructorVoice().getInstructor(context), this.fadeMusic);
		for (int i = 0; i < state.getNumOfScenes(); i++) {
			WSAudioScene scene = new WSAudioScene(state.getSceneAt(i), instructorVoiceEngine,
					this.isInstructorVoiceOn);
			// Only scene 0 gets a cue schedule here; the others are scheduled by onSceneChanged.
			if (i==0) scene.constructScene();
			scenes.add(scene);
		}
		return scenes;
	}

	/**
	 * The index comes from WSState, so it must lie within the scene count the list was built from.
	 */
	private WSAudioScene getCurrentAudioScene() {
		return audioScenes.get(currentSceneIndex);
	}

	private void playEndExercise() {
		// With the whistle on, exercise boundaries use the short whistle and workout start and end
		// use the long one; otherwise the themed sound plays.
		playWorkoutSessionSound(this.whistleOn ? WHISTLE_SHORT :  END_EXERCISE);
	}

	private void playEndWorkout() {
		playWorkoutSessionSound(this.whistleOn ? WHISTLE_LONG :  END_WORKOUT);
	}

	private void playEndWorkoutRise() {
		// The rise accompanies only the themed ending, so it is silent when the whistle replaces
		// sounds.
		if (otherSoundsOn && !this.whistleOn) {
			SoundManager.getInstance().playSound(END_WORKOUT_RISE, false, WORKOUT_SESSION );
		}
	}

	private void playInstructorSoundForSecond(int seconds) {

		getCurrentAudioScene().playSoundForExerciseSecond(seconds);
	}

	private void playPauseVibrationTick() {
		if (vibrateOn) {
			SoundManager.getInstance().vibrate(VIBRATION_DURATION_PAUSE);
		}
	}

	private void playStartExercise() {
		playWorkoutSessionSound(this.whistleOn ? WHISTLE_SHORT :  START_EXERCISE);
	}

	private void playStartWorkout() {
		playWorkoutSessionSound(this.whistleOn ? WHISTLE_LONG :  START_WORKOUT);
	}

	private void playTickSound() {
		playTickSound(false);
	}

	private void playTickSound(boolean ducked) {
		// The ducked level is used for the last scene's countdown ticks.
		SoundLevel soundLevel = ducked ? SoundLevel.WORKOUT_SESSION_DUCKED : WORKOUT_SESSION;
		if (otherSoundsOn) {
			SoundManager.getInstance().playSound(PROGRESS_TICK, false, soundLevel);
		}
	}
	private void playWorkoutSessionSound(SevenAppSound sound) {
		if (otherSoundsOn) {
			// The vibrate flag is passed along so one call can both play and vibrate.
			SoundManager.getInstance().playSound(sound, false, WORKOUT_SESSION, vibrateOn);
		} else if (vibrateOn) {
			SoundManager.getInstance().vibrate(VIBRATION_DURATION_LONG_MS);
		}
	}

	public void countDownUpdated(final WSState state) {

		// Ticks only while running and with time left, so the countdown reaching zero makes no
		// tick.
		if (!state.isPaused() && state.getCurrentCountDownTime() > 0)
			playTickSound();
	}

	public void onSceneChanged(final WSState state) {

		// Updated first so getCurrentAudioScene below refers to the new scene.
		this.currentSceneIndex = state.getCurrentSceneIndex();

		if (!state.isPaused() && state.getCurrentScene() != null) {
			SceneType currentSceneType = state.getCurrentScene().getSceneType();

			// The first exercise scene plays the workout-start sound; later exercise scenes play
			// the exercise-start sound. Rest and circuit-complete scenes both play the
			// exercise-end sound.
			if (currentSceneType == SceneType.EXERCISE) {
				if (state.isFirstScene()) playStartWorkout();
				else playStartExercise();
			} else if (currentSceneType == SceneType.REST){
				playEndExercise();
			} else { // circuit complete
				playEndExercise();
			}
		}

		// Runs even when paused, so the new scene's cue schedule is always rebuilt on a switch.
		getCurrentAudioScene().constructScene();
	}

	public void pauseStatusChanged(WSState state) {

		// Each of the three checks runs independently. The first plays the end sound on the first
		// tick of a switch-side pause. The second plays the start sound when resuming after it.
		// The third covers resuming on an exercise's first tick outside the countdown.
		if (state.isPaused() && state.isInSwitchSideTime() && state.isSwitchTimePauseFirstTick()) {
			playEndExercise();
		}

		if (!state.isPaused() && state.isInSwitchSideTime() && state.getSwitchSideStatus() == AFTER_SWITCH_SIDE_PAUSE) {
			playStartExercise();
		}

		if (!state.isPaused() && state.getCurrentScene() != null && state.getCurrentScene().getSceneType() == WSScene.SceneType.EXERCISE &&
				state.isSceneFirstTick() && state.getStatus() != WSState.WSStatus.COUNTING_DOWN) {
			playStartExercise();
		}

		playPauseVibrationTick();
	}

	public void sceneTimeTicked(final WSState state) {

		// The cast truncates fractional scene time. The same value is used as the key into the
		// audio scene's cue schedule.
		int timeInScene = (int) state.getCurrentSceneTime();

		if (!state.isPaused() && state.getCurrentScene() != null) {

			// Only scene times 3, 2 and 1 tick. Rest takes precedence, and the last scene ticks
			// ducked. Exercise scenes tick only when the instructor voice is off.
			if (timeInScene <= 3 && timeInScene > 0) {
				if (state.isInRest()) {
					playTickSound();
				} else if (state.isInLastScene()) {
					playTickSound(true);
				} else if (state.isInExercise() && !isInstructorVoiceOn) {
					playTickSound();
				}
			}

			// At time 3 of the last scene, the rise plays only when a last exercise exists and is
			// not a stretch.
			if (timeInScene == 3 && state.isInLastScene()) {
				Optional.ofNullable(state.getWorkout().getLastExerciseOrNull()).filter(Objects::nonNull)
						.filter(lastExercise -> !lastExercise.isStretch())
						.ifPresent(lastExercise -> playEndWorkoutRise());
			}

			playInstructorSoundForSecond(timeInScene);

		}

		// The instructor cue is also forwarded during a switch-side pause, even when the running
		// check above failed.
		if (state.getSwitchSideStatus() == PAUSED){
			playInstructorSoundForSecond(timeInScene);
		}
	}

	public void workoutFinished() {
		// The end sound plays first, then the current scene's instructor completion cue.
		playEndWorkout();

		getCurrentAudioScene().playWorkoutCompleteSound();
	}

	public void workoutStatusChanged(WSState state) {

		// On the first scene, the countdown phase gives a tick and entering WORKING_OUT plays the
		// workout-start sound.
		if (state.isFirstScene() && state.getStatus() == WSState.WSStatus.COUNTING_DOWN) {
			playTickSound(false);
		}

		if (state.isFirstScene() && state.getStatus() == WORKING_OUT) playStartWorkout();
	}
}
