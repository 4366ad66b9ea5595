/*
 * Keeps one current instructor in a static field and plays its sounds through SoundManager by
 * choosing a sound group and an index within that group. Every method does nothing until init has
 * been given a non-null instructor.
 */
package com.zenveria.seven;

import android.content.Context;

import com.zenveria.seven.model.instructor.Instructor;
import com.zenveria.seven.model.workoutsession.SoundProfile;

public class InstructorVoiceEngine {

    private static Instructor instructor = null;


    public static void init(Instructor instructor) {
        InstructorVoiceEngine.instructor = instructor;
    }



    /**
     * Picks a random index from group 4. A result of -1 from getNextRandomIndex is treated as no
     * sound, and nothing plays.
     */
    public static void playSwitchSidesSound(Context context) {
        if (instructor != null ) {
            int index = instructor.getSounds().getNextRandomIndex(4);

            if (index != -1) {
                SoundManager.getInstance().playSound(context, instructor, 4, index);
            }
        }
    }

    /**
     * exercisePosition is one-based, so position 1 plays index 0 of group 5. This method does no
     * bounds check.
     */
    public static void playNextExerciseSound(Context context, int exercisePosition) {
        if (instructor != null) {
            SoundManager.getInstance().playSound(context, instructor, 5, exercisePosition - 1);
        }
    }

    public static void playWorkoutCompleteSound(Context context) {
        if (instructor != null) {
            int index = instructor.getSounds().getNextRandomIndex(2);

            if (index != -1) {
                SoundManager.getInstance().playSound(context, instructor, 2, index);
            }
        }
    }



    /**
     * Type 0 from the profile means silence for that second. Type 3 is a countdown whose index
     * follows the second: seconds 1 to 5 map to indexes 0 to 4 and second 10 maps to 5, so second
     * 3 plays index 2 and second 7 plays nothing. Every other type uses a random index, as the
     * methods above do.
     */
    public static void playSound(Context context, SoundProfile soundProfile, int second) {
        if (instructor == null)
            return;

        int type = soundProfile.getSoundForSecond(second);

        if (type == 0)
            return;

        if (type != 3) {
            int index = instructor.getSounds().getNextRandomIndex(type);

            if (index != -1) {
                SoundManager.getInstance().playSound(context, instructor, type, index);
            }
        } else {
            // Countdown sounds are picked by the current second
            int index = -1;
            switch (second) {
                case 1:
                    index = 0;
                    break;
                case 2:
                    index = 1;
                    break;
                case 3:
                    index = 2;
                    break;
                case 4:
                    index = 3;
                    break;
                case 5:
                    index = 4;
                    break;
                case 10:
                    index = 5;
                    break;
            }

            if (index != -1) {
                SoundManager.getInstance().playSound(context, instructor, type, index);
            }
        }
    }
}
