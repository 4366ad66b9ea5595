/*
 * Builds, for one exercise step, a map from second to sound code: an optional workout-start sound,
 * a long and a short taunt at random free seconds, and countdown beeps. A scratch array marks
 * taken seconds so that taunts do not overlap earlier placements, and the order of placement
 * decides which sound wins a second. The map travels through a Parcel as two parallel int arrays.
 */
package com.zenveria.seven.model.workoutsession;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.util.CommonUtils;

public class SoundProfile implements Parcelable {

    /**
     * Number of random tries per taunt; if every try hits a taken second, that taunt is left out.
     */
    private static final int MAX_ATTEMPTS = 5;

    //sounds duration in seconds
    private static final int WORKOUT_START_DURATION = 3;
    private static final int SHORT_TAUNT_DURATION = 3;
    private static final int LONG_TAUNT_DURATION = 6;

    private SparseIntArray sounds;


    private SoundProfile() {
        sounds = new SparseIntArray();
    }

    SoundProfile(Parcel in) {
        sounds = new SparseIntArray();

        int[] keys = in.createIntArray();
        int[] values = in.createIntArray();

        for (int i = 0; i < keys.length; i++) {
            sounds.put(keys[i], values[i]);
        }
    }

    public static SoundProfile buildProfileForExercise(Exercise exercise, int duration, boolean isWorkoutStart) {
        SoundProfile soundProfile = new SoundProfile();
        soundProfile.build(exercise, duration, isWorkoutStart);

        return soundProfile;
    }

    /**
     * SparseIntArray.get yields 0 for a second with no entry, so 0 means silence.
     */
    public int getSoundForSecond(int second) {
        Integer integer = sounds.get(second);
        return integer == null ? 0 : integer;
    }

    /**
     * Marks length seconds as taken, counting down from start and stopping at index 0; start 10
     * with length 6 marks 10 down to 5.
     */
    private void fillArray(int[] array, int start, int length) {
        for (int i = start; i > start - length && i >= 0; i--) {
            array[i] = 1;
        }
    }

    private boolean checkIfAvailable(int[] array, int start, int length) {
        for (int i = start; i > start - length && i >= 0; i--) {
            if (array[i] != 0) {
                return false;
            }
        }
        return true;
    }

    private void build(Exercise exercise, int duration, boolean isWorkoutStart) {
        int[] map = CommonUtils.newIntArray(duration, 0);

        if (isWorkoutStart) {
            // workout start sound
            sounds.put(duration - 1, 1);
            fillArray(map, duration - 1, WORKOUT_START_DURATION);
        }

        if (exercise.switchSides()) {
            // Reserves eight seconds around the middle for the side switch; duration 30 reserves
            // seconds 21 down to 14, so no taunt can start there.
            fillArray(map, duration / 2 + LONG_TAUNT_DURATION, LONG_TAUNT_DURATION + SHORT_TAUNT_DURATION - 1);
        }

        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // The long taunt starts in 8..duration-6: for duration 30, (int)(random*17) is 0..16,
            // plus 8 gives 8..24.
            int random = (int) (Math.random() * (duration - 13)) + 8;

            if (checkIfAvailable(map, random, LONG_TAUNT_DURATION)) {
                // long taunt sound
                sounds.put(random, 6);
                fillArray(map, random, LONG_TAUNT_DURATION);
                break;
            }
        }

        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            int random = (int) (Math.random() * (duration - 12)) + 7;

            if (checkIfAvailable(map, random, SHORT_TAUNT_DURATION)) {
                // short taunt sound
                sounds.put(random, 7);
                fillArray(map, random, SHORT_TAUNT_DURATION);
                break;
            }
        }

        //countdown beeps
        if (!exercise.countDown()) {
            return;
        }

        int beepedSeconds = 0;
        // Seconds 1 to 5 each get code 3 unless the map index one below that second is taken.
        for (int i = beepedSeconds; i < 5; i++) {
            if (map[i] == 0) {
                sounds.put(i + 1, 3);
            }
        }

        // Half the time, adds a beep at second 10 when seconds 9 and 10 are both free.
        if (map[10] == 0 && map[9] == 0 && Math.random() < 0.5) {
            sounds.put(10, 3);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        int[] keys = new int[sounds.size()];
        int[] values = new int[sounds.size()];

        // Keys and values go out as parallel arrays in key order, and the Parcel constructor reads
        // them back in that order.
        for (int i = 0; i < sounds.size(); i++) {
            keys[i] = sounds.keyAt(i);
            values[i] = sounds.valueAt(i);
        }

        dest.writeIntArray(keys);
        dest.writeIntArray(values);
    }

    public static Parcelable.Creator<SoundProfile> CREATOR = new Parcelable.Creator<SoundProfile>() {
        public SoundProfile createFromParcel(Parcel in) {
            return new SoundProfile(in);
        }

        public SoundProfile[] newArray(int size) {
            return new SoundProfile[size];
        }
    };
}
