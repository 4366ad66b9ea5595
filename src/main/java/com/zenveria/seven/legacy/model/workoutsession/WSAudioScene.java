/*
 * Plans and plays the instructor voice cues for one session scene. constructScene fills a map from
 * scene second to cue code. Rest and circuit-complete scenes get a next-exercise cue at the top
 * second. Exercise scenes get a start cue, countdown cues, a switch-sides or optional halfway cue,
 * and one long and one short taunt at random free seconds. Keys run downward: the top second is
 * the total time minus one, and the countdown sits at seconds 10 to 1. A scratch array marks which
 * seconds each cue's playing time already covers. playSoundForExerciseSecond looks up the ticked
 * second and plays the matching cue when the instructor voice is on.
 */
package com.zenveria.seven.legacy.model.workoutsession;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.legacy.model.instructor.InstructorAssetProperties;
import com.zenveria.seven.model.instructor.InstructorVoiceEngine;

import java.util.Arrays;
import java.util.Random;

class WSAudioScene {

    //Sounds
    private static final int NO_SOUND = -1;
    private static final int SOUND_WORKOUT_START = 1;
    private static final int SOUND_SWITCH_SIDE = 2;
    private static final int SOUND_LONG_TAUNT = 3;
    private static final int SOUND_SHORT_TAUNT = 4;
    private static final int SOUND_COUNTDOWN = 5;
    private static final int SOUND_NEXT_EXERCISE = 6;
    private static final int SOUND_HALFWAY_THROUGH = 7;

    //Constants
    private static final int DURATION_WORKOUT_START = 4;
    private static final int DURATION_COUNTDOWN_LONG = 3;
    private static final int DURATION_COUNTDOWN_SHORT = 1;
    private static final int DURATION_SHORT_TAUNT = 4;
    private static final int DURATION_LONG_TAUNT = 7;
    private static final int DURATION_HALFWAY_THROUGH = 2;
    private static final int DURATION_SWITCH_SIDE = 5;

    private static final int MAX_ATTEMPTS = 10; //for figuring out where to put sound in a scene, for randomization


    //Member variables
    private final WSScene scene;

    /**
     * Reset by each constructScene, so the switch-sides cue plays at most once per build of this
     * scene.
     */
    private boolean switchSidesAnnounced = false;
    private final boolean instructorVoiceOn;
    private final transient InstructorVoiceEngine instructorVoiceEngine;

    /**
     * A later put at the same second replaces the cue already stored there.
     */
    private final SparseIntArray sounds;

    public WSAudioScene(WSScene scene, InstructorVoiceEngine instructorVoiceEngine, boolean instructorVoiceOn){

        sounds = new SparseIntArray();

        this.scene = scene;
        this.instructorVoiceOn = instructorVoiceOn;
        this.instructorVoiceEngine = instructorVoiceEngine;
    }


    // PRIVATE //

    private void buildProfileForScene(){
        // Scene types other than these three leave the map as it was.
        switch (scene.getSceneType()){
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

    private void buildSceneForCircuitComplete(){
        buildSceneForRest();
    }

    private void buildSceneForExercise(){
        // Cleared first because constructScene can run again for the same scene, and each run
        // redraws every random cue.
        sounds.clear();

        int totalAvailableSceneTime = scene.getTotalSceneTime();

        STExercise exercise = scene.getSTExercise();
        InstructorAssetProperties assetProperties = instructorVoiceEngine.getInstructor().assetProperties;

        // One slot per second of the scene; a cue marks its own second and the lower seconds it
        // plays through.
        int[] availableTime = new int[totalAvailableSceneTime];
        Arrays.fill(availableTime, 0); //0 = available, 1 = unavailable

        //set the workout start sound for the first segment
        if (scene.getCurrentSegment() == 1) {
            // Only the first segment gets the workout start cue, at the top second; in a 30-second
            // scene it covers seconds 29 to 26.
            sounds.put(totalAvailableSceneTime - 1, SOUND_WORKOUT_START);
            fillArray(availableTime, totalAvailableSceneTime - 1, DURATION_WORKOUT_START);
        }

        // Countdown sounds are skipped for stretches
        if (!exercise.isStretch()) {
            int countdownLength = 10;
            for (int i = countdownLength; i > 0; i--) {
                // Countdown cues depend on which numbers the instructor has recordings for. The 10
                // cue is dropped for scenes of 20 seconds or less and covers three seconds when
                // kept; the others cover one second each.
                if (assetProperties.countDownSoundExists(i) && !(i == 10 && totalAvailableSceneTime <= 20 )) {
                    sounds.put(i, SOUND_COUNTDOWN);
                    fillArray(availableTime, i, i == 10 ? DURATION_COUNTDOWN_LONG : DURATION_COUNTDOWN_SHORT);
                }
            }
        }

        //always at half way point
        int totalSwitchTime = totalAvailableSceneTime / 2;

        //set switch sides, else maybe the half way through sound
        if (exercise.getSwitchSides()) {
            // The mid-scene second comes from integer division, so 31 seconds gives 15. The
            // switch-sides cue is placed without an availability check and covers five seconds, 15
            // to 11 in a 30-second scene.
            sounds.put(totalSwitchTime, SOUND_SWITCH_SIDE);
            fillArray(availableTime, totalSwitchTime, DURATION_SWITCH_SIDE);
        } else {
            //Halfway through Sound
            if (assetProperties.hasHalfWayThroughSound()) {
                // nextInt(2) returns 0 or 1, so the halfway cue is added about half the time.
                int chanceOfHalfWay = (new Random().nextInt(2));
                if (chanceOfHalfWay == 0) {

                    sounds.put(totalSwitchTime, SOUND_HALFWAY_THROUGH);
                    fillArray(availableTime, totalSwitchTime, DURATION_HALFWAY_THROUGH);
                }
            }
        }

        //Long Taunts
        TAUNTLOOP:
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // Each of up to ten draws picks a second from 8 to total minus 6; for a 30-second
            // scene that is 8 to 24, and a draw of 24 needs seconds 24 down to 18 free. If no draw
            // fits, the scene has no long taunt.
            int randomSecond = (int)(Math.random() * (totalAvailableSceneTime - 13)) + 8;

            if (checkIfAvailable(availableTime, randomSecond, DURATION_LONG_TAUNT) == true) {
                sounds.put(randomSecond, SOUND_LONG_TAUNT);
                fillArray( availableTime, randomSecond, DURATION_LONG_TAUNT );
                break TAUNTLOOP;
            }
        }

        //Short Taunts
        TAUNTLOOP2:
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // Draws from 6 to total minus 5, which is 6 to 25 for 30 seconds, and needs four free
            // seconds.
            int randomSecond = (int)(Math.random() * (totalAvailableSceneTime - 10)) + 6;

            if (checkIfAvailable(availableTime, randomSecond, DURATION_SHORT_TAUNT) == true) {
                sounds.put(randomSecond, SOUND_SHORT_TAUNT );
                fillArray(availableTime, randomSecond, DURATION_SHORT_TAUNT);
                break TAUNTLOOP2;
            }
        }
    }

    private void buildSceneForRest(){
        // Cued at the top second, the first second the scene ticks.
        sounds.put(scene.getTotalSceneTime() - 1, SOUND_NEXT_EXERCISE);
    }

    private boolean checkIfAvailable(int[] availableTime, int second, int duration){
        // Scans down from the cue's second over its duration and stops at index 0, so a cue near
        // the end is checked only for the seconds that exist.
        for(int s = second; s > second - duration && s >= 0; s--) {
            if (availableTime[s] != 0) {
                return false;
            }
        }
        return true;
    }

    private void fillArray(int[] availableTime, int second, int duration){
        for(int s = second; s > second - duration; s--) {
            if (s < 0) break;
            availableTime[s] = 1;
        }
    }

    // PUBLIC //

    public void constructScene() {

        switchSidesAnnounced = false;

        buildProfileForScene();
    }

    public void playSoundForExerciseSecond(int second){

        if (instructorVoiceOn){
            switch (sounds.get(second, NO_SOUND)){
                case SOUND_WORKOUT_START:
                    instructorVoiceEngine.playWorkoutStartedSound(scene.getSTExercise().isStretch());
                    break;
                case SOUND_SWITCH_SIDE:
                    if (!switchSidesAnnounced){
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Posted to the main thread 500 ms later; the flag keeps repeated calls
                        // for this second, such as ticks during a switch-side pause, from queuing
                        // it again.
                        handler.postDelayed(() -> instructorVoiceEngine.playSwitchSidesSound(), 500);
                        switchSidesAnnounced = true;
                    }
                    break;
                case SOUND_LONG_TAUNT:
                    instructorVoiceEngine.playLongTauntSound();
                    break;
                case SOUND_SHORT_TAUNT:
                    instructorVoiceEngine.playShortTauntSound();
                    break;
                case SOUND_COUNTDOWN:
                    // The ticked second picks which countdown number is spoken.
                    instructorVoiceEngine.playCountdownSound(second);
                    break;
                case SOUND_NEXT_EXERCISE:
                    instructorVoiceEngine.playNextExerciseSound(scene.getSTExercise().getId());
                    break;
                case SOUND_HALFWAY_THROUGH:
                    instructorVoiceEngine.playHalfWayThroughSound();
                    break;
                default:
                    break;
            }
        }
    }

    public void playWorkoutCompleteSound(){
        if (!instructorVoiceOn) return;

        instructorVoiceEngine.playWorkoutCompleteSound(scene.getSTExercise().isStretch());
    }
}
