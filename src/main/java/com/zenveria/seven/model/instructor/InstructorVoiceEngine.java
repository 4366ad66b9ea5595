package com.zenveria.seven.model.instructor;

import android.content.Context;
import android.net.Uri;

import com.zenveria.seven.SoundManager;
import com.zenveria.seven.legacy.model.instructor.Instructor;
import com.zenveria.seven.model.util.SoundLevel;
import com.zenveria.seven.util.AssetsManager;
import com.zenveria.seven.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Plays the instructor's audio cues. Each method asks the asset properties for a file name and
 * passes it to playSound. The public methods dereference instructor directly, so it must be
 * non-null for them.
 */
public class InstructorVoiceEngine {
    private static final String TAG = "InstructorVoiceEngine";

    private Instructor instructor;
    private Context context;
    private boolean fadeMusic;

    public InstructorVoiceEngine(Context context, Instructor instructor, boolean fadeMusic) {
        this.context = context;
        this.instructor = instructor;
        this.fadeMusic = fadeMusic;
    }

    /**
     * A null sound name means there is nothing to play for that cue, so the call returns silently.
     * A missing file is only logged. The file is looked up under the asset type's folder path
     * followed by the name.
     */
    private void playSound(String soundName){
        if (instructor == null || soundName == null) {
            return;
        }

        Uri uri = AssetsManager.getSoundUri(context, instructor.assetType.getFolderPath() + soundName);
        if (uri != null){
            SoundManager.getInstance().playSound(uri, fadeMusic, SoundLevel.WORKOUT_SESSION);
        } else {
            Log.e(TAG, soundName + " not found in any of common directories!");
        }
    }

    /**
     * <p>
     *     Get instructor used by this voice engine
     * </p>
     * @return Instructor
     */
    public Instructor getInstructor() {
        return instructor;
    }

    /**
     * <p>
     *     Plays countdown sounds.
     * </p>
     * @param second Current second
     */
    public void playCountdownSound(int second) {
        String sound = instructor.assetProperties.getCountDownSound(second);
        playSound(sound);
    }

    /**
     * <p>
     *     Plays exercise demo sound. Demos of non voice over instructors are played from the app assets
     * </p>
     * @param number Number of exercise
     * @param endCallback Callback called when sound finishes playing
     */
    public void playDemoSound(int number, Function0 endCallback) {
        // endCallback is called only on the sample path below. For voice-over instructors, or when
        // the sample is missing, it is never called.
        if (instructor.isVoiceOver) {
            // Voice Over uses exercise announce sounds as exercise demos
            playNextExerciseSound(number);
        } else {
            // Demo sound file name is like: sample<number>_<suffix>.aac
            String fileName = "sample" + number + "_" + instructor.assetProperties.suffix + ".aac";

            // For number 3 this resolves "Audio/Samples/sample3_<suffix>.aac". Samples play at
            // SoundLevel.NORMAL, not WORKOUT_SESSION.
            Uri soundUri = AssetsManager.getSoundUri(context, "Audio/Samples/" + fileName);
            if (soundUri != null) {
                SoundManager.getInstance().playSound(soundUri, fadeMusic, SoundLevel.NORMAL, false, endCallback);
            } else {
                Log.e(TAG, fileName + " not found");
            }
        }
    }

    /**
     * <p>
     *     Plays sound informing that half workout time passed.
     * </p>
     */
    public void playHalfWayThroughSound() {
        String sound = instructor.assetProperties.getHalfWayThroughSound();
        playSound(sound);
    }

    /**
     * <p>
     *     Plays long taunt sound.
     * </p>
     */
    public void playLongTauntSound() {
        String sound = instructor.assetProperties.getLongTauntSound();
        playSound(sound);
    }

    /**
     * <p>
     *     Plays "next exercise" sound and announcing the exercise
     * </p>
     * @param number Number of exercise
     */
    public void playNextExerciseSound(int number) {
        String sound = instructor.assetProperties.getExerciseAnnounceSound(number);
        playSound(sound);
    }

    /**
     * <p>
     *     Plays short taunt sound.
     * </p>
     */
    public void playShortTauntSound() {
        String sound = instructor.assetProperties.getShortTauntSound();
        playSound(sound);
    }

    /**
     * <p>
     *     Plays switch sides sound, informing the user to switch leg/arm.
     * </p>
     */
    public void playSwitchSidesSound() {
        String sound = instructor.assetProperties.getSwitchSideSound();
        playSound(sound);
    }

    /**
     * <p>
     *     Plays this instructor selected sound
     * </p>
     */
    public void playSelectedSound(){
        String sound = instructor.assetProperties.getSelectedSound();
        playSound(sound);
    }

    /**
     * <p>
     *     Plays workout completed sound
     * </p>
     * @param stretch true if it was stretches, false if workout
     */
    public void playWorkoutCompleteSound(boolean stretch){
        String sound;

        // Stretch sessions use their own finish sound from the asset properties. If that name is
        // null, nothing plays.
        if (stretch) {
            sound = instructor.assetProperties.getFinishStretchSound();
        } else {
            sound = instructor.assetProperties.getFinishSound();
        }

        playSound(sound);
    }

    /**
     * <p>
     *     Plays workout started sound
     * </p>
     * @param stretch true if it was stretches, false if workout
     */
    public void playWorkoutStartedSound(boolean stretch){
        String sound;

        // Stretch sessions use their own start sound from the asset properties. If that name is
        // null, nothing plays.
        if (stretch) {
            sound = instructor.assetProperties.getStartStretchSound();
        } else {
            sound = instructor.assetProperties.getStartSound();
        }

        playSound(sound);
    }
}
