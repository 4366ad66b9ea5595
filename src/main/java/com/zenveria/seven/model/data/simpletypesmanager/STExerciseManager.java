/*
 * Builds STExercise objects from Android resource arrays and answers lookups over them.
 * getAllExercises reads the all_exercises array once, stores the result in STDataHolder and
 * returns that cached list on later calls. The by-id lookups and unlocked-exercise queries all go
 * through it or through STWorkoutRetriever. Each exercise is its own typed array, whose positions
 * map to STExercise constructor arguments.
 */
package com.zenveria.seven.model.data.simpletypesmanager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.ExerciseFactor;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STWorkout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class STExerciseManager {

    public static List<STExercise> getAllExercises(Resources resources) {
        STDataHolder dataHolder = STDataHolder.getInstance();

        if (!dataHolder.exercisesExist()) {
            // ALL EXERCISES
            TypedArray allExerciseArray = resources.obtainTypedArray(R.array.all_exercises);
            List<STExercise> allExercises = new ArrayList<>(allExerciseArray.length());
            for (int i = 0; i < allExerciseArray.length(); i++) {
                int resourceId = allExerciseArray.getResourceId(i, -1);
                allExercises.add(loadSingleExercise(resourceId, resources));
            }
            // Recycling hands the TypedArray back to the framework, so it must come after the last
            // read.
            allExerciseArray.recycle();
            dataHolder.setAllExercises(allExercises);
        }

        return dataHolder.getAllExercises();
    }

    /**
     * Returns all exercises that belong to workouts already unlocked for current user.
     */
    public static List<STExercise> getAllUnlockedExercises(Context context, Boolean allUnlocked, List<Integer> unlockedWorkoutsId){
        List<STExercise> allExercises = new ArrayList<>();
        if(allUnlocked){
            // Copying into a new list keeps the cached catalog from being reordered when
            // getRandomUnlockedExercises shuffles the result.
            allExercises.addAll(getAllExercises(context.getResources()));
        } else {
            List<STWorkout> unlockedSTWorkouts = new ArrayList<>();
            for(int workoutId : unlockedWorkoutsId){
                unlockedSTWorkouts.add(STWorkoutRetriever.getSTWorkoutById(context, workoutId, null));
            }
            // Workout 1 is always included
            if(!unlockedWorkoutsId.contains(1)) {
                unlockedSTWorkouts.add(STWorkoutRetriever.getSTWorkoutById(context, 1, null));
            }

            for(STWorkout workout : unlockedSTWorkouts){
                List<STExercise> workoutExercises = workout.getExercises();
                for(STExercise exercise : workoutExercises){
                    // Duplicates across workouts are dropped with contains, which relies on
                    // STExercise.equals, and the order in which exercises are first seen is kept.
                    if(!allExercises.contains(exercise)) allExercises.add(exercise);
                }
            }
        }

        return allExercises;
    }

    public static STExercise getExerciseById(Resources resources, int requestedId) {
        List<STExercise> allExercises = getAllExercises(resources);
        STExercise toReturn = null;

        // A linear scan over the cached catalog; the first exercise with the id wins, and an
        // unknown id returns null.
        for (STExercise exercise : allExercises) {
            if (exercise.getId() == requestedId) {
                toReturn = exercise;
                break;
            }
        }

        return toReturn;
    }

    private static STExercise getExerciseFromResourceArray(TypedArray exercise, Resources res) {

        // Indices 1 and 2 hold resource references, which are turned into entry names rather than
        // ids. The boolean at index 3 is passed negated, into the slot where STExerciseRetriever
        // passes isStretch. Indices 4 to 8 are mapped through ExerciseFactor, and 9 to 19 are
        // flags in the same order as the retriever's fields.
        return new STExercise(
                exercise.getInt(0, -1),
                res.getResourceEntryName(exercise.getResourceId(1, 0)),
                res.getResourceEntryName(exercise.getResourceId(2, 0)),
                !exercise.getBoolean(3, false),
                ExerciseFactor.getFromResourceValue(exercise.getInt(4, -1)).getFactor(),
                ExerciseFactor.getFromResourceValue(exercise.getInt(5, -1)).getFactor(),
                ExerciseFactor.getFromResourceValue(exercise.getInt(6, -1)).getFactor(),
                ExerciseFactor.getFromResourceValue(exercise.getInt(7, -1)).getFactor(),
                ExerciseFactor.getFromResourceValue(exercise.getInt(8, -1)).getFactor(),
                exercise.getBoolean(9, false),
                exercise.getBoolean(10, false),
                exercise.getBoolean(11, false),
                exercise.getBoolean(12, false),
                exercise.getBoolean(13, false),
                exercise.getBoolean(14, false),
                exercise.getBoolean(15, false),
                exercise.getBoolean(16, false),
                exercise.getBoolean(17, false),
                exercise.getBoolean(18, false),
                exercise.getBoolean(19, false)
        );
    }

    public static List<STExercise> getExercisesById(Resources resources, List<Integer> requestedIds) {
        List<STExercise> exercises = new ArrayList<>();
        List<STExercise> allExercises = getAllExercises(resources);

        // Results follow catalog order, not the order of requestedIds; unknown ids are skipped,
        // and a repeated id adds its exercise only once.
        for (STExercise exercise : allExercises) {
            if (requestedIds.contains(exercise.getId())) exercises.add(exercise);
        }

        return exercises;
    }

    public static List<STExercise> getRandomUnlockedExercises(Context context, int amount, Boolean allUnlocked, List<Integer> unlockedWorkoutsId){
        List<STExercise> allExercises = getAllUnlockedExercises(context, allUnlocked, unlockedWorkoutsId);
        Collections.shuffle(allExercises);
        // Takes at most amount items; e.g. 5 unlocked exercises with amount 8 give all 5 in random
        // order, as a subList view of the freshly built list.
        return allExercises.subList(0, allExercises.size() < amount ? allExercises.size() : amount);
    }

    public static STExercise loadSingleExercise(int resourceId, Resources resources) {
        // -1 is the default that getResourceId returns for a missing entry in all_exercises.
        if (resourceId == -1) throw new IllegalArgumentException("Undefined exercise res id: " + resourceId);

        STExercise exercise = null;
        TypedArray exerciseArray = null;

        try {
            exerciseArray = resources.obtainTypedArray(resourceId);
            exercise = getExerciseFromResourceArray(exerciseArray, resources);
        } finally {
            // The finally block recycles the array even when parsing throws.
            if (exerciseArray != null) exerciseArray.recycle();
        }

        return exercise;
    }
}
