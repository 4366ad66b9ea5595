/*
 * Schedules and plays instructor voice cues for one workout scene. constructScene clears the
 * switch-side flag and rebuilds a map from scene second to cue id according to the scene type.
 * Exercise scenes get a start cue in the first segment, countdown numbers, a switch-side or
 * optional halfway cue at the middle, and up to one long and one short taunt at random free
 * seconds. Rest and circuit-complete scenes get only a next-exercise cue at duration - 1. An
 * occupancy array keeps exercise cues from overlapping. Each cue covers its own second and the
 * following lower ones.
 */
package com.zenveria.seven.model.workoutsession;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.legacy.model.instructor.InstructorAssetProperties;
import com.zenveria.seven.model.instructor.InstructorVoiceEngine;

import java.util.Arrays;
import java.util.Random;

class WSAudioScene {

    // constants
    private static final int DURATION_COUNTDOWN_LONG = 3;
    /**
     * Number of seconds each cue blocks in the occupancy array, counted down from its scheduled
     * second.
     */
    private static final int DURATION_COUNTDOWN_SHORT = 1;
    private static final int DURATION_SHORT_TAUNT = 4;
    private static final int DURATION_LONG_TAUNT = 7;
    private static final int DURATION_WORKOUT_START = 4;
    private static final int DURATION_SWITCH_SIDE = 5;
    private static final int DURATION_HALFWAY_THROUGH = 2;

    /**
     * Cue ids stored in sounds. NO_SOUND is the lookup default, so a second with no entry plays
     * nothing.
     */
    private static final int SOUND_COUNTDOWN = 5;
    private static final int NO_SOUND = -1;
    private static final int SOUND_SHORT_TAUNT = 4;
    private static final int SOUND_LONG_TAUNT = 3;
    private static final int SOUND_WORKOUT_START = 1;
    private static final int SOUND_SWITCH_SIDE = 2;
    private static final int SOUND_HALFWAY_THROUGH = 7;
    private static final int SOUND_NEXT_EXERCISE = 6;

    /**
     * Random placements tried per taunt; after ten failures that taunt is not scheduled.
     */
    private static final int MAX_ATTEMPTS = 10;

    private final WSScene scene;
    /**
     * Keeps the switch-side cue to one announcement per construction, even if its second is
     * reported repeatedly.
     */
    private boolean switchSidesAnnounced = false;

    private final transient InstructorVoiceEngine instructorVoiceEngine;
    private final boolean instructorVoiceOn;

    private final SparseIntArray sounds = new SparseIntArray();

    public WSAudioScene(WSScene scene, InstructorVoiceEngine instructorVoiceEngine, boolean instructorVoiceOn) {
        this.scene = scene;
        this.instructorVoiceOn = instructorVoiceOn;
        this.instructorVoiceEngine = instructorVoiceEngine;
    }

    /**
     * Static so the delayed Handler callback can call it with the captured scene.
     */
    public static void announceSwitchSides(WSAudioScene scene) {
        scene.instructorVoiceEngine.playSwitchSidesSound();
    }

    private void buildProfileForScene() {

        switch (this.scene.getSceneType()) {
            case EXERCISE:
                buildSceneForExercise();
                break;
            case CIRCUIT_COMPLETE:
                buildSceneForCircuitComplete();
                break;
            case REST:
                buildSceneForRest();
                break;
        }
    }

    private void buildSceneForCircuitComplete() {
        buildSceneForRest();
    }

    private void buildSceneForExercise() {

        //noinspection DuplicatedCode
        this.sounds.clear();
        // Cleared first so a rebuild does not keep taunts or cues from an earlier build.
        int duration = this.scene.getTotalSceneTime();
        STExercise exercise = this.scene.getSTExercise();
        InstructorAssetProperties assetProperties = instructorVoiceEngine.getInstructor().assetProperties;

        // Indexed directly by fillArray and checkIfAvailable, so every scheduled second must be
        // below duration.
        final int[] occupiedSeconds = new int[duration];
        Arrays.fill(occupiedSeconds, 0);

        if (this.scene.getCurrentSegment() == 1) {
            // Only the first segment gets the start cue. It sits at duration - 1 and blocks four
            // seconds; for 30 that is 29 down to 26.
            this.sounds.put(duration - 1, SOUND_WORKOUT_START);
            fillArray(occupiedSeconds, duration - 1, DURATION_WORKOUT_START);
        }

        if (!exercise.isStretch()) {
            // schedule countdowns
            for (int i = 10; i > 0; --i) {
                if (assetProperties.countDownSoundExists(i)) {
                    // Keys 10 to 1 are added where the instructor has that number. For a 20-second
                    // scene, 10 is dropped; for a 21-second scene, it stays. A 10 blocks 10, 9 and
                    // 8.
                    if (!(i == 10 && duration <= 20)) { // skip 10 in short scenes
                        this.sounds.put(i, SOUND_COUNTDOWN);
                        fillArray(occupiedSeconds, i, i == 10 ? DURATION_COUNTDOWN_LONG : DURATION_COUNTDOWN_SHORT);
                    }
                }
            }
        }

        // switch sides or 50%
        final int middle = duration / 2;
        if (exercise.getSwitchSides()) {
            this.sounds.put(middle, SOUND_SWITCH_SIDE);
            fillArray(occupiedSeconds, middle, DURATION_SWITCH_SIDE);
        } else {
            if (assetProperties.hasHalfWayThroughSound()) {
                Random rand = new Random();
                // Gives the halfway cue a one-in-two chance per construction.
                if (rand.nextInt(2) == 0) {
                    this.sounds.put(middle, SOUND_HALFWAY_THROUGH);
                    fillArray(occupiedSeconds, middle, DURATION_HALFWAY_THROUGH);
                }
            }
        }

        // schedule long taunts
        int latency = 6;
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // Math.random scaled by duration - 13, truncated, plus 8. For 30 that gives seconds 8
            // to 24, each blocking itself and the six below, so countdowns at 10 to 1 reject the
            // low picks.
            int second = (int) (Math.random() * (duration - latency - DURATION_LONG_TAUNT)) + (1 + DURATION_LONG_TAUNT);
            if (checkIfAvailable(occupiedSeconds, second, DURATION_LONG_TAUNT)) {
                this.sounds.put(second, SOUND_LONG_TAUNT);
                fillArray(occupiedSeconds, second, DURATION_LONG_TAUNT);
                break;
            }
        }

        // schedule short taunts
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // Math.random scaled by duration - 10, truncated, plus 6. For 30 that gives seconds 6
            // to 25, each blocking itself and the three below.
            int second = (int) (Math.random() * (duration - latency - DURATION_SHORT_TAUNT)) + latency;
            if (checkIfAvailable(occupiedSeconds, second, DURATION_SHORT_TAUNT)) {
                this.sounds.put(second, SOUND_SHORT_TAUNT);
                fillArray(occupiedSeconds, second, DURATION_SHORT_TAUNT);
                break;
            }
        }
    }

    private void buildSceneForRest() {

        //noinspection DuplicatedCode
        int duration = this.scene.getTotalSceneTime();
        this.sounds.put(duration - 1, SOUND_NEXT_EXERCISE);
    }

    private boolean checkIfAvailable(int[] occupiedSeconds, int second, int length) {
        // Checks second down to second - length + 1, stopping before index 0 is passed. For second
        // 8 and length 7 it checks 8 to 2.
        for (int i = second; i > (second - length); i--) {
            if (i < 0) break;
            if (occupiedSeconds[i] != 0) {
                return false;
            }
        }
        return true;
    }

    private void fillArray(int[] array, int second, int length) {
        // Marks the same span checkIfAvailable inspects, clipped at 0.
        for (int i = second; i > (second - length); i--) {
            if (i < 0) break;
            array[i] = 1;
        }
    }

    public void constructScene() {
        this.switchSidesAnnounced = false;
        buildProfileForScene();
    }

    public void playSoundForExerciseSecond(int second) {

        if (!this.instructorVoiceOn) return;

        // Cues are looked up only by exact second.
        final int soundFile = sounds.get(second, NO_SOUND);

        switch (soundFile) {
            case SOUND_COUNTDOWN:
                // The reported second doubles as the number to speak.
                instructorVoiceEngine.playCountdownSound(second);
                break;
            case SOUND_WORKOUT_START:
                instructorVoiceEngine.playWorkoutStartedSound(scene.getSTExercise().isStretch());
                break;
            case SOUND_SHORT_TAUNT:
                instructorVoiceEngine.playShortTauntSound();
                break;
            case SOUND_LONG_TAUNT:
                instructorVoiceEngine.playLongTauntSound();
                break;
            case SOUND_SWITCH_SIDE:
                if (!switchSidesAnnounced) {
                    // Posted to the main thread with a 500 ms delay. The flag is set at once so
                    // later reports of the same second do not queue another announcement.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> announceSwitchSides(this), 500);
                    this.switchSidesAnnounced = true;
                }
                break;
            case SOUND_HALFWAY_THROUGH:
                instructorVoiceEngine.playHalfWayThroughSound();
                break;
            case SOUND_NEXT_EXERCISE:
                instructorVoiceEngine.playNextExerciseSound(scene.getSTExercise().getId());
                break;
        }

    }

    public void playWorkoutCompleteSound() {

        // Gated by the same instructor-voice setting as per-second cues.
        if (!this.instructorVoiceOn) return;

        instructorVoiceEngine.playWorkoutCompleteSound(scene.getSTExercise().isStretch());
    }

}
