/*
 * Builds STWorkout objects from the typed array R.array.all_workouts, whose entries each point to
 * a nested workout array. getWorkoutFromResourceArray reads the scalar and name slots of that
 * nested array. loadSingleStWorkout adds the exercise list from slot 8, loading each exercise
 * through STExerciseManager.loadSingleExercise. getWorkoutById and getAllWorkoutsByCategoryId work
 * over the full parsed list, which is rebuilt from resources on every call.
 */
package com.zenveria.seven.model.data.simpletypes;

import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;

import java.util.ArrayList;
import java.util.List;

public class STWorkoutManager {

    /**
     * Keeps resource order. Each workout's exercises are loaded eagerly, so one call parses every
     * workout and every exercise they reference.
     */
    public static List<STWorkout> getAllWorkouts(Resources res) {
        // Get an array of xml res ids, where each element in this array specifies a Workout
        TypedArray allWorkoutsResIds = res.obtainTypedArray(R.array.all_workouts);
        List<STWorkout> stWorkouts = new ArrayList<>(allWorkoutsResIds.length());

        for (int i = 0; i < allWorkoutsResIds.length(); i++) {

            int wkId = allWorkoutsResIds.getResourceId(i, -1);
            STWorkout stWorkout = loadSingleStWorkout(wkId, res);

            stWorkouts.add(stWorkout);
        }
        allWorkoutsResIds.recycle();

        return stWorkouts;
    }

    /**
     * Makes no resource access; it filters a list the caller already built, keeps its order, and
     * returns an empty list when nothing matches.
     */
    public static List<STWorkout> getAllWorkoutsByCategoryId(int categoryId, List<STWorkout> allSTWorkouts){
        List<STWorkout> stWorkoutFilter = new ArrayList<>();

        for(STWorkout stWorkout : allSTWorkouts){
            if(stWorkout.getCategoryId() == categoryId){
                stWorkoutFilter.add(stWorkout);
            }
        }

        return stWorkoutFilter;
    }

    /**
     * Reparses all workouts, then returns the first one whose id matches, or null when none does.
     */
    protected static STWorkout getWorkoutById(Resources res, int id) {
        List<STWorkout> allStWorkouts = getAllWorkouts(res);
        for(STWorkout stWorkout : allStWorkouts) {
            if(stWorkout.getId() == id) return stWorkout;
        }
        return null;
    }

    /**
     * Slot 1 is not read here and slot 8, the exercises, is handled by loadSingleStWorkout. The
     * object returned has no exercise list yet.
     */
    static STWorkout getWorkoutFromResourceArray(TypedArray wkArrayRes, Resources res){
        STWorkout workout = new STWorkout();
        workout.setId(wkArrayRes.getInt(0, -1));

        workout.setNameResName(res.getResourceEntryName(wkArrayRes.getResourceId(2, 0))); // contains resource ID of workout's short name string
        workout.setNameLongResName(res.getResourceEntryName(wkArrayRes.getResourceId(3, 0))); // contains resource ID of workout's long name string
        workout.setDescriptionResName(res.getResourceEntryName(wkArrayRes.getResourceId(4, 0))); // contains resource ID of workout's short description string
        workout.setDescriptionLongResName(res.getResourceEntryName(wkArrayRes.getResourceId(5, 0))); // contains resource ID of workout's long description string
        workout.setIconResName(res.getResourceEntryName(wkArrayRes.getResourceId(6, 0))); // workout icon resource id
        workout.setIconLearnResName(res.getResourceEntryName(wkArrayRes.getResourceId(7, 0))); // workout learn icon resource id
        // contains resource array of categories to which a workout belongs
        TypedArray categoriesArr = res.obtainTypedArray(wkArrayRes.getResourceId(9, 0));
        // WorkoutCategoryManager reduces the workout's category array to the single category id
        // stored on the workout.
        workout.setCategoryId(WorkoutCategoryManager.getCategoryIdByResource(res, categoriesArr));
        workout.setRestTime(wkArrayRes.getInt(10,0));
        // exercise time or the lengths of 1 segment
        workout.setExerciseTime(wkArrayRes.getInt(11,0));

        return workout;
    }

    /**
     * When slot 8 is not a reference, its -1 default goes to obtainTypedArray, which throws
     * Resources.NotFoundException for an unknown id.
     */
    private static STWorkout loadSingleStWorkout(int wkResId, Resources res) {
        TypedArray singleWorkoutRes = null;
        TypedArray exercisesForWorkout = null;
        STWorkout stWorkout = null;

        try {
            singleWorkoutRes = res.obtainTypedArray(wkResId);
            stWorkout = getWorkoutFromResourceArray(singleWorkoutRes, res);

            exercisesForWorkout = res.obtainTypedArray (singleWorkoutRes.getResourceId(8, -1));
            List<STExercise> stExercises = new ArrayList<>(exercisesForWorkout.length());

            for (int j = 0; j < exercisesForWorkout.length(); j++) {
                int exerciseResId = exercisesForWorkout.getResourceId(j, -1);
                STExercise stExercise = STExerciseManager.loadSingleExercise(exerciseResId,res);
                stExercises.add(stExercise);
            }

            stWorkout.setExercises(stExercises);

        } finally {
            // Both arrays are recycled in finally, so a failure inside an exercise load still
            // releases them before the exception propagates.
            if (singleWorkoutRes!=null) {
                singleWorkoutRes.recycle();
            }

            if (exercisesForWorkout!=null) {
                exercisesForWorkout.recycle();
            }
        }

        return stWorkout;
    }
}
