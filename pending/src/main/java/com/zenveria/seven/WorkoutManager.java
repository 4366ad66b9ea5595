/*
 * Supplies the built-in workout ids and builds exercise lists from the workouts the user has
 * unlocked. getAllExercises loads each unlocked workout from resources and merges their exercises
 * without duplicates. getRandomExercises builds on that list: it drops the stretch workout's
 * exercises, shuffles the rest and keeps twelve. getWorkoutById sends low ids to the bundled
 * resources and higher ids to the custom workouts kept in preferences. unlockRandomWorkout picks
 * one still-locked id and asks the network controller to download it. The static block reads
 * SevenApplication.skuList at indexes 0 to 7, so that list needs eight entries when this class
 * first loads.
 */
package com.zenveria.seven;

import com.zenveria.seven.app.SevenApplication;
import android.content.Context;
import android.util.SparseArray;

import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.service.NetworkTaskController;
import com.zenveria.seven.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkoutManager {
    public static final int ALL_EXERCISES_COUNT = 72;
    /**
     * Length of a random workout; getRandomExercises cuts its shuffled list to this size.
     */
    public static final int WORKOUT_EXERCISES_COUNT = 12;

    public static int WORKOUT_RANDOM_ID = 0;
    public static int WORKOUT_FULL_BODY_ID = 1;
    public static int WORKOUT_UPPER_BODY_ID = 2;
    public static int WORKOUT_CORE_ID = 3;
    public static int WORKOUT_LOWER_BODY_ID = 4;
    public static int WORKOUT_CARDIO_ID = 5;
    public static int WORKOUT_FAT_BURN_ID = 6;
    public static int WORKOUT_EXPLOSIVE_ID = 7;
    public static int WORKOUT_STRENGTH_ID = 8;
    public static int WORKOUT_STRETCH_ID = 9;

    /**
     * Candidate ids for unlocking. Id 0 (random) is left out, so it is never picked by
     * unlockRandomWorkout.
     */
    public static int[] allWorkouts = {
            WORKOUT_FULL_BODY_ID,
            WORKOUT_UPPER_BODY_ID,
            WORKOUT_CORE_ID,
            WORKOUT_LOWER_BODY_ID,
            WORKOUT_CARDIO_ID,
            WORKOUT_FAT_BURN_ID,
            WORKOUT_EXPLOSIVE_ID,
            WORKOUT_STRENGTH_ID,
            WORKOUT_STRETCH_ID,
    };

    /**
     * Ids from this value up are custom workouts read from preferences, not from resources.
     */
    public static int CUSTOM_WORKOUT_START_ID = 100;

    /**
     * Only eight paid workouts get an sku; full body and random have no entry, so get() returns
     * null for them.
     */
    public static final SparseArray<String> workoutSkuMap = new SparseArray<>();
    static {
        workoutSkuMap.put(WORKOUT_UPPER_BODY_ID, SevenApplication.skuList.get(0));
        workoutSkuMap.put(WORKOUT_CORE_ID, SevenApplication.skuList.get(1));
        workoutSkuMap.put(WORKOUT_LOWER_BODY_ID, SevenApplication.skuList.get(2));
        workoutSkuMap.put(WORKOUT_CARDIO_ID, SevenApplication.skuList.get(3));
        workoutSkuMap.put(WORKOUT_FAT_BURN_ID, SevenApplication.skuList.get(4));
        workoutSkuMap.put(WORKOUT_EXPLOSIVE_ID, SevenApplication.skuList.get(5));
        workoutSkuMap.put(WORKOUT_STRENGTH_ID, SevenApplication.skuList.get(6));
        workoutSkuMap.put(WORKOUT_STRETCH_ID, SevenApplication.skuList.get(7));
    }

    public static List<Exercise> getAllExercises(Context context) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        AppPreferences preferences =  AppPreferences.getInstance(context);
        int[] unlockedWorkouts = preferences.getUser().getUnlockedWorkouts();

        for (int unlockedWorkout : unlockedWorkouts) {
            Workout w = ModelResourcesManager.
                    loadWorkoutByWorkoutId(unlockedWorkout, context.getResources());
            for (Exercise e : w.getExercises()) {
                // contains() uses Exercise equality, so an exercise shared by two unlocked
                // workouts is added once, at its first position.
                if (!exercises.contains(e))
                {
                    exercises.add(e);
                }
            }
        }
        return exercises;
    }

    public static List<Exercise> getRandomExercises(Context context) {
        List<Exercise> exercises = getAllExercises(context);
        Workout stretch = WorkoutManager.getWorkoutById(context, WorkoutManager.WORKOUT_STRETCH_ID);
        for (Exercise exercise : stretch.getExercises()) {
            // remove(Object) drops only the first equal element, which is enough because
            // getAllExercises has already removed duplicates.
            exercises.remove(exercise);
        }

        Collections.shuffle(exercises);
        // Needs at least twelve non-stretch exercises, or subList throws
        // IndexOutOfBoundsException. The result is a view backed by the shuffled list.
        return exercises.subList(0, WORKOUT_EXERCISES_COUNT);
    }

    public static Workout getWorkoutById(Context context, int id) {
        // Example: id 9 (stretch) loads from resources; id 100 or above comes from AppPreferences.
        if (id < CUSTOM_WORKOUT_START_ID) {
            return ModelResourcesManager.loadWorkoutByWorkoutId(id, context.getResources());
        } else {
            return AppPreferences.getInstance(context).getCustomWorkout(id);
        }
    }

    public static void unlockRandomWorkout(AppPreferences preferences) {
        ArrayList<Integer> unlockedWorkouts = new ArrayList<>(CommonUtils.asList(WorkoutManager.allWorkouts));
        int[] currentlyLocked = preferences.getUser().getUnlockedWorkouts();
        for (int currentlyUnlocked : currentlyLocked) {
            // The Integer cast selects remove(Object). Without it the int would be read as a list
            // index. After the loop the list holds only still-locked ids.
            unlockedWorkouts.remove((Integer)currentlyUnlocked);
        }

        if (!unlockedWorkouts.isEmpty()) {
            // Math.random() is in [0,1), so the index runs from 0 to size-1. For example, with 3
            // locked ids and 0.7 the index is 2.
            int randomIndex = (int)(Math.random() * unlockedWorkouts.size());
            NetworkTaskController.getInstance().downloadWorkout(unlockedWorkouts.get(randomIndex));
        }
    }
}
