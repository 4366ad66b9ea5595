/*
 * Builds workout, exercise and achievement model objects from typed array resources. Each array is
 * a record read by fixed position, and some records hold a reference to a child array of records.
 * List loaders walk a top-level array and pass each resource id to a single-record loader. The
 * by-id lookups load records one after another and scan for a match, returning null when none has
 * it. Typed arrays opened inside try blocks are recycled in finally, even when reading throws.
 */
package com.zenveria.seven;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.model.Exercise;
import com.zenveria.seven.model.Workout;
import com.zenveria.seven.model.achievement.AchievementCategory;
import com.zenveria.seven.model.achievement.AchievementInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>File</b>: com.zenveria.seven.ModelResourcesManager.java<br>
 */
public class ModelResourcesManager {

    /**
     * Here id is the resource id of a workout array, not the workout's own id; the workout is
     * marked as not custom.
     */
    public static Workout loadWorkout(int id, Resources resources) {
        return loadWorkout(id, false, resources);
    }

    /**
     * Loads every workout first, then matches on the id stored at position 0 of each record;
     * returns null if none matches.
     */
    public static Workout loadWorkoutByWorkoutId(int workoutId, Resources resources) {
        List<Workout> workouts = loadWorkouts(resources);

        Workout found = null;
        for (Workout w : workouts) {
            if (w.getId() == workoutId) {
                found = w;
                break;
            }
        }

        return found;
    }


    /**
     * Record layout: position 0 is the id (default -1), 1 the name, 2 the description, 3 and 4 the
     * picked and unpicked images (default 0), and 5 the array of exercise references. Both arrays
     * start as null so that finally recycles only the ones actually obtained.
     */
    public static Workout loadWorkout(int id, boolean isCustom, Resources resources) {
        TypedArray workoutTypedArray = null;
        TypedArray exercisesTypedArray = null;

        try {
            workoutTypedArray = resources.obtainTypedArray(id);

            int workoutId = workoutTypedArray.getInt(0, -1);
            String workoutName = workoutTypedArray.getString(1);
            String workoutDescription = workoutTypedArray.getString(2);
            int workoutPickedImage = workoutTypedArray.getResourceId(3, 0);
            int workoutUnpickedImage = workoutTypedArray.getResourceId(4, 0);


            // Defaults to -1 if position 5 is missing, and obtainTypedArray then throws because no
            // such resource exists.
            int exercisesResId = workoutTypedArray.getResourceId(5, -1);

            exercisesTypedArray = resources.obtainTypedArray(exercisesResId);

            List<Exercise> workoutExercises = new ArrayList<>(exercisesTypedArray.length());

            // Each entry references an exercise array; a missing reference yields -1, which makes
            // loadExercise throw.
            for (int i = 0; i < exercisesTypedArray.length(); i++) {
                workoutExercises.add(loadExercise(exercisesTypedArray.getResourceId(i, -1), resources));
            }

            return new Workout(workoutId, workoutName, workoutDescription, workoutPickedImage, workoutUnpickedImage, isCustom, workoutExercises);
        } finally {
            if (workoutTypedArray != null) {
                workoutTypedArray.recycle();
            }
            if (exercisesTypedArray != null) {
                exercisesTypedArray.recycle();
            }
        }
    }

    /**
     * Record layout: position 0 is an id read as an int (default -1), 1 and 2 are the side flags
     * (default false), 3 the name and 4 the description. The method rejects -1 up front because
     * that is the default getResourceId returns for a missing entry.
     */
    public static Exercise loadExercise(int id, Resources resources) {
        if (id == -1) {
            throw new IllegalArgumentException("Undefined exercise id: " + id);
        }

        TypedArray exerciseTypedArray = null;

        try {
            exerciseTypedArray = resources.obtainTypedArray(id);

            int exerciseResId = exerciseTypedArray.getInt(0, -1);
            boolean hasOneSide = exerciseTypedArray.getBoolean(1, false);
            boolean hasTwoSides = exerciseTypedArray.getBoolean(2, false);
            String name = exerciseTypedArray.getString(3);
            String description = exerciseTypedArray.getString(4);

            return new Exercise(exerciseResId, hasOneSide, hasTwoSides, name, description);
        } finally {
            if (exerciseTypedArray != null) {
                exerciseTypedArray.recycle();
            }
        }
    }

    public static List<Workout> loadWorkouts(Resources resources) {
        List<Workout> workouts = new ArrayList<>();

        TypedArray workoutTypedArray = resources.obtainTypedArray(R.array.model_workouts);

        for (int i = 0; i < workoutTypedArray.length(); i++) {
            workouts.add(loadWorkout(workoutTypedArray.getResourceId(i, -1), resources));
        }

        return workouts;
    }

    /**
     * Produces one category per array referenced in model_achievement_categories, keeping the
     * array's order.
     */
    public static List<AchievementCategory> loadAchievementCategories(Resources resources) {
        List<AchievementCategory> achievementCategories = new ArrayList<>();

        TypedArray typedArray = null;
        typedArray = resources.obtainTypedArray(R.array.model_achievement_categories);

        for (int i = 0; i < typedArray.length(); i++) {
            achievementCategories.add(loadAchievementCategory(typedArray.getResourceId(i, -1), resources));
        }

        return achievementCategories;
    }

    /**
     * Record layout: position 0 is the id, 1 the name, and 2 a reference to the array of
     * achievement records, each of which is loaded by loadAchievementInfo.
     */
    private static AchievementCategory loadAchievementCategory(int arrayResId, Resources resources) {
        TypedArray typedArray = null;
        TypedArray achievementsTypedArray = null;

        try {
            typedArray = resources.obtainTypedArray(arrayResId);

            int achievementCategoryId = typedArray.getInt(0, -1);
            String name = typedArray.getString(1);

            int achievementsArdResId = typedArray.getResourceId(2, -1);

            achievementsTypedArray = resources.obtainTypedArray(achievementsArdResId);

            List<AchievementInfo> achievements = new ArrayList<>(achievementsTypedArray.length());
            for (int i = 0; i < achievementsTypedArray.length(); i++) {
                achievements.add(loadAchievementInfo(achievementsTypedArray.getResourceId(i, -1), resources));
            }

            return new AchievementCategory(achievementCategoryId, name, achievements);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
            if (achievementsTypedArray != null) {
                achievementsTypedArray.recycle();
            }
        }
    }

    /**
     * Scans model_achievements in order and returns at the first record whose id matches, so a
     * duplicate id later in the array is never returned.
     */
    public static AchievementInfo loadAchievementInfoById(int achievementId, Resources resources) {
        TypedArray achievementTypedArray = resources.obtainTypedArray(R.array.model_achievements);

        AchievementInfo info;
        for (int i = 0; i < achievementTypedArray.length(); i++) {
            info =  loadAchievementInfo(achievementTypedArray.getResourceId(i, -1), resources);

            if (info.getId() == achievementId) {
                return info;
            }
        }

        return null;
    }

    /**
     * Record layout: position 0 is the id (default -1), 1 the name, 2 the description, 3 the
     * locked icon and 4 the achieved icon (both defaulting to 0).
     */
    private static AchievementInfo loadAchievementInfo(int arrayResId, Resources resources) {
        TypedArray typedArray = null;
        try {
            typedArray = resources.obtainTypedArray(arrayResId);

            int achievementId = typedArray.getInt(0, -1);
            String name = typedArray.getString(1);
            String description = typedArray.getString(2);
            int lockedIconResId = typedArray.getResourceId(3, 0);
            int achievedIconResId = typedArray.getResourceId(4, 0);

            return new AchievementInfo(achievementId, name, description, lockedIconResId, achievedIconResId);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
}
