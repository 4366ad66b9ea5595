/*
 * Builds STExercise objects from Android typed-array resources. A master array holds one resource
 * id per exercise, and each id points to a nested typed array read by position. getAllExercises
 * walks the master array through loadSingleExercise. getAllUnlockedExercises returns either that
 * full list or the distinct exercises of the workouts listed in the wearable unlocked content kept
 * in AppPreferences. getRandomIntenseExercises filters and shuffles the unlocked list. Every typed
 * array obtained here is recycled once read, and nothing is cached, so each call parses the
 * resources again and builds new objects.
 */
package com.zenveria.seven.model.data.simpletypes;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.wearable.WearableUnlockedContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class STExerciseManager {

    /**
     * Reads R.array.all_exercises in resource order. An entry that is not a resource reference
     * gets the -1 default, and loadSingleExercise then throws IllegalArgumentException, which
     * aborts the whole list.
     */
    public static List<STExercise> getAllExercises(Resources res) {
        // Get an array of xml res ids, where each element in this array specifies an Exercise
        TypedArray allExercisesResIds = res.obtainTypedArray(R.array.all_exercises);
        List<STExercise> stExercises = new ArrayList<>(allExercisesResIds.length());

        for (int i = 0; i < allExercisesResIds.length(); i++) {
            int exResId = allExercisesResIds.getResourceId(i, -1);
            STExercise stExercise = loadSingleExercise(exResId, res);
            stExercises.add(stExercise);
        }
        // The master array is released only after every nested exercise array has been read
        // through it.
        allExercisesResIds.recycle();

        return stExercises;
    }



    /**
     * Members get every exercise. Everyone else gets the union of the exercises in their unlocked
     * workouts, in the order first met, or an empty list when no workout ids are unlocked.
     */
    public static List<STExercise> getAllUnlockedExercises(Context context) {
        List<STExercise> unlockedExercises = new ArrayList<>();

        AppPreferences preferences = AppPreferences.getInstance(context);
        WearableUnlockedContent unlockedContent = preferences.getWearableUnlockedContent();
        if(unlockedContent.isUserMember()) {
            List<STExercise> allExercises = getAllExercises(context.getResources());
            unlockedExercises.addAll(allExercises);
        } else {
            List<STWorkout> unlockedWorkouts = new ArrayList<>();

            for (Integer workoutID : unlockedContent.getUnlockedWorkoutIds()) {
                // Each lookup reparses the full workout list, so n unlocked ids mean n complete
                // passes over the workout resources.
                STWorkout stWorkout = STWorkoutManager.getWorkoutById(context.getResources(), workoutID);
                unlockedWorkouts.add(stWorkout);
            }

            for(STWorkout stWorkout : unlockedWorkouts) {
                List<STExercise> stExercises = stWorkout.getExercises();
                for(STExercise stExercise : stExercises) {
                    // Each load creates new STExercise objects, so skipping an exercise that two
                    // workouts share depends on how STExercise defines equals.
                    if(unlockedExercises.contains(stExercise)) continue;
                    unlockedExercises.add(stExercise);
                }
            }
        }

        return unlockedExercises;
    }

    /**
     * Reads a fixed layout: 0 is the id (-1 if absent), 1 and 2 are the name string and the
     * description-bullets array, 3 to 6 are the raw intensity, strength, technique and endurance
     * values converted by getIntensityFactorFromResourceValue, and 7 to 17 are flags that default
     * to false. Names are stored as resource entry names, not ids.
     */
    private static STExercise getExerciseFromResourceArray(TypedArray exerciseArrayRes, Resources res) {
        STExercise stExercise = new STExercise();

        stExercise.setId(exerciseArrayRes.getInt(0, -1));
        stExercise.setNameResName(res.getResourceEntryName(exerciseArrayRes.getResourceId(1, 0)));
        stExercise.setDescriptionBulletsArrResName(res.getResourceEntryName(exerciseArrayRes.getResourceId(2, 0)));
        stExercise.setIntensityFactor(STExercise.getIntensityFactorFromResourceValue(exerciseArrayRes.getInt(3, -1)));
        stExercise.setStrengthFactor(STExercise.getIntensityFactorFromResourceValue(exerciseArrayRes.getInt(4, -1)));
        stExercise.setTechniqueFactor(STExercise.getIntensityFactorFromResourceValue(exerciseArrayRes.getInt(5, -1)));
        stExercise.setEnduranceFactor(STExercise.getIntensityFactorFromResourceValue(exerciseArrayRes.getInt(6, -1)));
        stExercise.setSwitchSides(exerciseArrayRes.getBoolean(7, false));
        stExercise.setFreezeAnimationAtEnd(exerciseArrayRes.getBoolean(8, false));
        stExercise.setRequiresChair(exerciseArrayRes.getBoolean(9, false));
        stExercise.setRequiresWall(exerciseArrayRes.getBoolean(10, false));
        stExercise.setRequiresFloor(exerciseArrayRes.getBoolean(11, false));
        stExercise.setRequiresJumping(exerciseArrayRes.getBoolean(12, false));
        stExercise.setIsStatic(exerciseArrayRes.getBoolean(13, false));
        stExercise.setBoostEnabled(exerciseArrayRes.getBoolean(14, false));

        stExercise.setFocusUpperBody(exerciseArrayRes.getBoolean(15, false));
        stExercise.setFocusCore(exerciseArrayRes.getBoolean(16, false));
        stExercise.setFocusLowerBody(exerciseArrayRes.getBoolean(17, false));

        return stExercise;
    }

    /**
     * Example: 10 unlocked exercises, 3 of them with intensity 0f, leave 7. With maxNumber 5 the
     * result has 5 entries; with maxNumber 12 it has all 7.
     */
    public static List<STExercise> getRandomIntenseExercises(Context context, int maxNumber) {
        List<STExercise> fullIntensityExercises = getAllUnlockedExercises(context);

        // Walking backwards means a removal only shifts indexes that have already been visited.
        for (int i = fullIntensityExercises.size() - 1; i > -1; i--) {
            boolean isEmptyExercise = (fullIntensityExercises.get(i).getIntensityFactor() == 0f);
            if (isEmptyExercise) {
                fullIntensityExercises.remove(i);
            }
        }

        Collections.shuffle(fullIntensityExercises);

        int toIndex = maxNumber > fullIntensityExercises.size() ? fullIntensityExercises.size() : maxNumber;
        // The result is a subList view of the shuffled list, not a separate copy.
        return fullIntensityExercises.subList(0, toIndex);
    }

    /**
     * Package-private so that STWorkoutManager can load each exercise of a workout. The -1 check
     * catches the default that getResourceId returns for an entry that is not a reference. The
     * finally block recycles the nested array even when parsing throws.
     */
    static STExercise loadSingleExercise(int resId, Resources res) {
        if (resId == -1) {
            throw new IllegalArgumentException("Undefined exercise res id: " + resId);
        }

        TypedArray singleExerciseRes = null;
        try {
            singleExerciseRes = res.obtainTypedArray(resId);
            STExercise exercise = getExerciseFromResourceArray(singleExerciseRes, res);
            return exercise;
        } finally {
            if (singleExerciseRes!=null) {
                singleExerciseRes.recycle();
            }
        }
    }
}
