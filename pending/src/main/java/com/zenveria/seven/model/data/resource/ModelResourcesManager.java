/*
 * Seeds and refreshes the Realm database from the app's packaged typed-array resources. Each
 * top-level array lists the resource ids of per-item arrays. The loadSingle* helpers open one such
 * array, pass it to a matching get*FromResourceArray reader that reads fields by fixed position,
 * and then recycle it. setupInitialDatabaseData and checkPlanState fill an empty database, while
 * the updateDatabase* methods rebuild every item from resources; for workouts and achievements
 * they first carry user state over from the stored row. Readers and resource arrays must agree on
 * field order, because every field is addressed by index.
 */
package com.zenveria.seven.model.data.resource;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.model.data.basetypes.ExerciseFactor;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.model.data.core.Plan;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.core.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.PlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ModelResourcesManager {
    private static final String TAG = ModelResourcesManager.class.getSimpleName();

    /**
     * Seeds plans only when the plan store returns an empty list; any existing plan makes this a
     * no-op, so stored plans are never overwritten here. Otherwise every entry of
     * R.array.all_plans is loaded and saved in one bulk call through a manager bound to the given
     * realm.
     */
    public static void checkPlanState(Realm realm, Resources resources) {
        List<Plan> allPlans = PlanManager.newInstance().getAllPlans(true);
        if (!allPlans.isEmpty()) {
            return;
        }
        TypedArray allPlanArrays = resources.obtainTypedArray(R.array.all_plans);

        ArrayList<Plan> plans = new ArrayList<>(allPlanArrays.length());
        for (int i = 0; i < allPlanArrays.length(); i++) {
            plans.add(loadSinglePlan(allPlanArrays.getResourceId(i, -1), resources));
        }
        // Recycled before the bulk write because only the loaded Plan objects are needed from here
        // on.
        allPlanArrays.recycle();

        PlanManager.newInstance(realm).addPlansBulk(plans);
    }

    /**
     * Reads a plan array laid out as id, name string, description string, icon suffix, order and
     * visible flag. Name and description are stored as resource entry names, not ids or text, so a
     * resource id of 0 in those slots makes getResourceEntryName throw.
     */
    private static Plan getPlanFromResourceArray(TypedArray planResArray, Resources resources) {
        Plan plan = new Plan();

        int pos = 0;
        plan.setId(planResArray.getInt(pos++, -1));
        plan.setNameResName(resources.getResourceEntryName(planResArray.getResourceId(pos++, 0)));
        plan.setDescriptionResName(resources.getResourceEntryName(planResArray.getResourceId(pos++, 0)));
        plan.setIconSuffixName(planResArray.getString(pos++));
        plan.setOrder(planResArray.getInt(pos++, -1));
        // The last field is read without incrementing pos, since nothing follows it.
        plan.setVisible(planResArray.getBoolean(pos, false));
        return plan;
    }

    /**
     * Reads an achievement array whose first eight entries are local id, backend id, category id,
     * name, description, normal icon, large icon and enabled flag. An optional ninth string is
     * appended to the description.
     */
    private static Achievement getAchievementFromResourceArray(TypedArray achArray, Resources resources) {
        Achievement achievement = new Achievement();

        //must be in order
        int i = 0;
        achievement.setLocalId(achArray.getInt(i++, -1));
        achievement.setBackendId(achArray.getInt(i++, -1));
        achievement.setCategoryId(achArray.getInt(i++, -1));
        achievement.setNameResName(resources.getResourceEntryName(achArray.getResourceId(i++, 0)));
        String achievementDescription = resources.getResourceEntryName(achArray.getResourceId(i++, 0));
        achievement.setIconNormalResName(resources.getResourceEntryName(achArray.getResourceId(i++, 0)));
        achievement.setIconLargeResName(resources.getResourceEntryName(achArray.getResourceId(i++, 0)));
        achievement.setEnabled(achArray.getBoolean(i++, true));
        // New achievements start with a zero timestamp; the update path replaces it with the
        // stored unlock time for achievements that already exist.
        achievement.setUnlockedDateTime(new SevenTimeStamp(0L, 0));
        // After the eight fixed reads i is 8, so the extra string is read only when the array has
        // exactly nine entries. For example, a description entry name desc_a with ninth item x
        // becomes desc_a;x. When getString returns null, the description stays unchanged.
        if (achArray.length() == i + 1) {
            String completedDesc = achArray.getString(i /*Completed desc index*/);
            if (completedDesc != null) {
                achievementDescription += ";" + completedDesc;
            }
        }
        achievement.setDescriptionResName(achievementDescription);

        return achievement;
    }

    /**
     * Reads workout fields at positions 0 to 9, except position 6, which holds the exercises array
     * that loadSingleWorkout resolves itself. A new workout starts unfavourited with an empty
     * session list.
     */
    public static Workout getWorkoutFromResourceArray(TypedArray workArray, Resources resources) {
        Workout workout = new Workout();
        int pos = 0;
        workout.setLocalId(workArray.getInt(pos++, -1));
        workout.setBackendId(workArray.getInt(pos++, 0));
        // Access is derived from the local id: ids 1 and below are Free. So local id 1 gives Free
        // and local id 2 gives Locked.
        workout.setAccessType(workout.getLocalId() <= 1 ? ROAccessType.Free : ROAccessType.Locked);
        workout.setFavourite(false);
        workout.setWorkoutSessionsSeven(new RealmList<>());
        workout.setNameResName(resources.getResourceEntryName(workArray.getResourceId(pos++, 0)));
        // A missing description falls back to the entry name of R.string.default_null_string
        // instead of id 0.
        workout.setDescriptionResName(resources.getResourceEntryName(workArray.getResourceId(pos++, R.string.default_null_string)));
        workout.setDescriptionLongResName(resources.getResourceEntryName(workArray.getResourceId(pos++, 0)));
        workout.setIconSuffixName(workArray.getString(pos++));

        // Skipping index 6 keeps pos aligned for the category, rest and exercise time fields that
        // follow.
        pos++; // exercises array, loaded in loadSingleWorkout
        // Index 7 points to another typed array, and WorkoutCategoryManager turns that array into
        // the numeric category id stored on the workout.
        int workoutCategoryResId = workArray.getResourceId(pos++, 0);
        TypedArray workoutCategories = resources.obtainTypedArray(workoutCategoryResId);
        int categoryId = WorkoutCategoryManager.Companion.getCategoryIdByResource(resources, workoutCategories);
        workout.setCategoryId(categoryId);

        // Rest and exercise times default to 0 when their entries are absent.
        workout.setRestTime(workArray.getInt(pos++, 0));
        workout.setExerciseTime(workArray.getInt(pos++, 0));

        return workout;
    }

    /**
     * Reads an exercise array holding id, name, bullet-list entry name, one boolean, five factor
     * codes and eleven boolean flags, in that order. Each factor code goes through
     * ExerciseFactor.getFromResourceValue, and only the resulting factor is stored.
     */
    private static Exercise getExerciseFromResourceArray(TypedArray exArray, Resources resources) {
        Exercise exercise = new Exercise();
        int pos = 0;
        exercise.setId(exArray.getInt(pos++, -1));
        exercise.setNameResName(resources.getResourceEntryName(exArray.getResourceId(pos++, 0)));
        exercise.setDescriptionBulletsArrResName(resources.getResourceEntryName(exArray.getResourceId(pos++, 0)));
        // The stretch flag is the negation of the stored boolean: a true entry means not a
        // stretch, and a missing entry (false) marks the exercise as a stretch.
        exercise.setIsStretch(!exArray.getBoolean(pos++, false));
        // A missing factor entry is passed as -1 to getFromResourceValue.
        exercise.setStrengthFactor(ExerciseFactor.getFromResourceValue(exArray.getInt(pos++, -1)).getFactor());
        exercise.setTechniqueFactor(ExerciseFactor.getFromResourceValue(exArray.getInt(pos++, -1)).getFactor());
        exercise.setCardioFactor(ExerciseFactor.getFromResourceValue(exArray.getInt(pos++, -1)).getFactor());
        exercise.setMobilityFactor(ExerciseFactor.getFromResourceValue(exArray.getInt(pos++, -1)).getFactor());
        exercise.setDifficultyFactor(ExerciseFactor.getFromResourceValue(exArray.getInt(pos++, -1)).getFactor());
        exercise.setSwitchSides(exArray.getBoolean(pos++, false));
        exercise.setFreezeAnimationEnd(exArray.getBoolean(pos++, false));
        exercise.setRequiresChair(exArray.getBoolean(pos++, false));
        exercise.setRequiresWall(exArray.getBoolean(pos++, false));
        exercise.setRequiresFloor(exArray.getBoolean(pos++, false));
        exercise.setRequiresJumping(exArray.getBoolean(pos++, false));
        exercise.setIsStatic(exArray.getBoolean(pos++, false));
        exercise.setBoostEnabled(exArray.getBoolean(pos++, false));
        exercise.setFocusUpperBody(exArray.getBoolean(pos++, false));
        exercise.setFocusCore(exArray.getBoolean(pos++, false));
        exercise.setFocusLowerBody(exArray.getBoolean(pos++, false));
        return exercise;
    }

    /**
     * Opens the plan array and recycles it in finally, even when reading throws.
     */
    private static Plan loadSinglePlan(int planResId, Resources resources) {
        TypedArray singlePlan = null;
        try {
            singlePlan = resources.obtainTypedArray(planResId);
            return getPlanFromResourceArray(singlePlan, resources);
        } finally {
            if (singlePlan != null) {
                singlePlan.recycle();
            }
        }
    }

    /**
     * Builds a workout and its ordered exercise list, giving the workout and each of its exercises
     * the same syncable instance. Both the workout array and its exercises array are recycled in
     * finally, whether or not loading fails.
     */
    private static Workout loadSingleWorkout(int workoutResId, Resources resources, Syncable syncable) {
        Workout workout;
        TypedArray singleWorkout = null;
        TypedArray singleWorkoutExercises = null;
        try {
            singleWorkout = resources.obtainTypedArray(workoutResId);
            workout = getWorkoutFromResourceArray(singleWorkout, resources);
            workout.setSyncable(syncable);

            // Index 6 is the slot getWorkoutFromResourceArray skips; it holds the resource id of
            // the array listing this workout's exercise arrays.
            int exercisesArrRes = singleWorkout.getResourceId(6, -1);
            singleWorkoutExercises = resources.obtainTypedArray(exercisesArrRes);
            ArrayList<Exercise> exercises = new ArrayList<>(singleWorkoutExercises.length());
            for (int i = 0; i < singleWorkoutExercises.length(); i++) {
                exercises.add(loadSingleExercise(singleWorkoutExercises.getResourceId(i, -1),
                        resources, syncable));
            }
            // Exercises keep the order of the resource array. The creation timestamp is taken at
            // load time, so each load gives a new value.
            workout.setExercises(new RealmList<>(exercises.toArray(new Exercise[exercises.size()])));
            workout.setCreatedAtTimestamp(SevenTimeStamp.now());
        } finally {
            if (singleWorkout != null) {
                singleWorkout.recycle();
            }
            if (singleWorkoutExercises != null) {
                singleWorkoutExercises.recycle();
            }
        }

        return workout;

    }

    /**
     * Rejects -1, the default callers pass when a list entry has no resource id, before opening
     * anything. Otherwise it reads the exercise and attaches the caller's syncable.
     */
    private static Exercise loadSingleExercise(int exerciseResId, Resources resources, Syncable syncable) {
        Exercise ex;
        TypedArray singleEx = null;
        if (exerciseResId == -1) {
            //This normally shouldn't happen.
            throw new IllegalArgumentException("Undefined exercise res id: "
                    + exerciseResId);
        }
        try {
            singleEx = resources.obtainTypedArray(exerciseResId);
            ex = getExerciseFromResourceArray(singleEx, resources);
            ex.setSyncable(syncable);
        } finally {
            if (singleEx != null) {
                singleEx.recycle();
            }
        }
        return ex;
    }

    /**
     * Follows the same pattern as loadSingleExercise: -1 is rejected up front, the array is
     * recycled in finally, and the given syncable is attached.
     */
    private static Achievement loadSingleAchievement(int achievementResId, Resources resources, Syncable syncable) {
        Achievement loadedAchievement;
        TypedArray achievement = null;
        if (achievementResId == -1) {
            //This normally shouldn't happen.
            throw new IllegalArgumentException("Undefined achievement res id: "
                    + achievementResId);
        }
        try {
            achievement = resources.obtainTypedArray(achievementResId);
            loadedAchievement = getAchievementFromResourceArray(achievement, resources);
            loadedAchievement.setSyncable(syncable);
        } finally {
            if (achievement != null) {
                achievement.recycle();
            }
        }

        return loadedAchievement;
    }

    /**
     * Loads every workout, exercise, achievement and plan from resources and writes them in four
     * bulk calls, workouts first and plans last. The exercises list here comes from
     * R.array.unused_exercises, separate from the exercises loaded inside each workout.
     */
    public static void setupInitialDatabaseData(Realm realm, Resources resources) {

        TypedArray allWorkoutArrays = resources.obtainTypedArray(R.array.all_workouts);
        TypedArray allExerciseArrays = resources.obtainTypedArray(R.array.unused_exercises);
        TypedArray allAchievementArrays = resources.obtainTypedArray(R.array.all_achievements);
        TypedArray allPlanArrays = resources.obtainTypedArray(R.array.all_plans);

        ArrayList<Exercise> exercises = new ArrayList<>();
        ArrayList<Workout> workouts = new ArrayList<>(allWorkoutArrays.length());
        ArrayList<Achievement> achievements = new ArrayList<>(allAchievementArrays.length());
        ArrayList<Plan> plans = new ArrayList<>(allPlanArrays.length());

        // Every workout, exercise and achievement gets its own fresh default syncable from this
        // manager; plans carry none.
        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        for (int i = 0; i < allWorkoutArrays.length(); i++) {
            workouts.add(loadSingleWorkout(allWorkoutArrays.getResourceId(i, -1),
                    resources, syncableManager.getNewDefaultSyncable()));
        }

        for (int i = 0; i < allExerciseArrays.length(); i++) {
            exercises.add(loadSingleExercise(allExerciseArrays.getResourceId(i, -1),
                    resources, syncableManager.getNewDefaultSyncable()));
        }

        for (int i = 0; i < allAchievementArrays.length(); i++) {
            achievements.add(loadSingleAchievement(allAchievementArrays.getResourceId(i, -1), resources, syncableManager.getNewDefaultSyncable()));
        }

        for (int i = 0; i < allPlanArrays.length(); i++) {
            plans.add(loadSinglePlan(allPlanArrays.getResourceId(i, -1), resources));
        }
        // All four lists are fully read before any write, so a loading failure stops the method
        // before anything is saved.
        allWorkoutArrays.recycle();
        allExerciseArrays.recycle();
        allAchievementArrays.recycle();
        allPlanArrays.recycle();

        WorkoutManager.newInstance(realm).addWorkoutsBulk(workouts);
        com.zenveria.seven.model.data.dbmanager.ExerciseManager.newInstance(realm).addOrEditExercisesBulk(exercises);
        AchievementManager.newInstance(realm).addAchievementsBulk(achievements);
        PlanManager.newInstance(realm).addPlansBulk(plans);
        
    }

    /**
     * Reloads every workout from resources and splits them by whether a workout with the same
     * local id is already stored. Existing ones keep user state from the database; new ones keep
     * the resource defaults, including the id-based access type.
     */
    public static void updateDatabaseResourceDataForWorkouts(Realm realm, Resources resources) {
        Log.d(TAG, "starting workout update procedure");

        TypedArray allWorkoutArrays = resources.obtainTypedArray(R.array.all_workouts);
        
        List<Workout> workoutsToEdit = new ArrayList<>();
        List<Workout> workoutsToAdd = new ArrayList<>();
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        SyncableManager syncableManager = SyncableManager.newInstance(realm);

        try {
            for (int i = 0; i < allWorkoutArrays.length(); i++) {
                // A new default syncable is requested for every workout, even when the stored
                // workout's syncable later replaces it.
                Workout workoutFromRes = loadSingleWorkout(allWorkoutArrays.getResourceId(i, -1), resources, syncableManager.getNewDefaultSyncable());
                Workout workoutFromDatabase = workoutManager.getWorkoutByLocalId(workoutFromRes.getLocalId());
                if (workoutFromDatabase != null) {
                    //Not a new workout, so we update existing data
                    workoutFromRes.setAccessType(workoutFromDatabase.getAccessType());
                    workoutFromRes.setAccessTimestamp(workoutFromDatabase.getAccessTimestamp());
                    workoutFromRes.setFavourite(workoutFromDatabase.isFavourite());
                    workoutFromRes.setFavouriteTimestamp(workoutFromDatabase.getFavouriteTimestamp());
                    // Sessions are added one by one into a new list rather than reusing the stored
                    // workout's RealmList object.
                    workoutFromRes.setWorkoutSessionsSeven(new RealmList<>());
                    for (WorkoutSessionSeven workoutSessionSeven : workoutFromDatabase.getWorkoutSessionsSeven()) {
                        workoutFromRes.getWorkoutSessionsSeven().add(workoutSessionSeven);
                    }
                    workoutFromRes.setSyncable(workoutFromDatabase.getSyncable());

                    workoutsToEdit.add(workoutFromRes);
                } else {
                    workoutsToAdd.add(workoutFromRes);
                }
            }
            // New workouts are written before edited ones, and the same bulk call handles both
            // lists.
            workoutManager.addWorkoutsBulk(workoutsToAdd);//Add new workouts
            workoutManager.addWorkoutsBulk(workoutsToEdit);//Edit old workouts

        } finally {
            // Recycling in finally releases the array even when loading or writing fails.
            allWorkoutArrays.recycle();
            Log.d(TAG, "workout update procedure complete");
        }

    }

    /**
     * Uses the same add-or-edit split as workouts, keyed by achievement local id. A stored
     * achievement keeps its unlock time and syncable, so unlocked achievements stay unlocked. All
     * other fields, including enabled and description, come from resources.
     */
    public static void updateDatabaseWithResourceDataForAchievements(Realm realm, Resources resources) {
        Log.d(TAG, "starting achievements update procedure");

        TypedArray allAchievementArrays = resources.obtainTypedArray(R.array.all_achievements);
        
        List<Achievement> achievementsToEdit = new ArrayList<>();
        List<Achievement> achievementsToAdd = new ArrayList<>();
        AchievementManager achievementManager = AchievementManager.newInstance(realm);
        SyncableManager syncableManager = SyncableManager.newInstance(realm);

        try {
            for (int i = 0; i < allAchievementArrays.length(); i++) {
                Achievement achievementFromRes = loadSingleAchievement(allAchievementArrays.getResourceId(i, -1), resources, syncableManager.getNewDefaultSyncable());
                Achievement achievementFromDatabase = achievementManager.getAchievementByLocalId(achievementFromRes.getLocalId());
                if (achievementFromDatabase != null) {
                    achievementFromRes.setUnlockedDateTime(achievementFromDatabase.getUnlockedDateTime());
                    achievementFromRes.setSyncable(achievementFromDatabase.getSyncable());
                    achievementsToEdit.add(achievementFromRes);
                } else {
                    achievementsToAdd.add(achievementFromRes);
                }
            }
            achievementManager.addAchievementsBulk(achievementsToAdd);//Add new achievements
            achievementManager.addAchievementsBulk(achievementsToEdit);//Edit old achievements
        } finally {
            allAchievementArrays.recycle();
            Log.d(TAG, "achievement update procedure complete");
        }
        
    }

    /**
     * Exercises skip the lookup step: every entry of R.array.all_exercises is loaded with a fresh
     * syncable. The whole list, new and existing exercises alike, goes to addOrEditExercisesBulk.
     */
    public static void updateDatabaseWithResourceDataForExercises(Realm realm, Resources resources) {
        Log.d(TAG, "starting exercises update procedure");

        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        TypedArray allExercisesArrays = resources.obtainTypedArray(R.array.all_exercises);
        
        ArrayList<Exercise> exercises = new ArrayList<>();

        com.zenveria.seven.model.data.dbmanager.ExerciseManager exerciseManager = com.zenveria.seven.model.data.dbmanager.ExerciseManager.newInstance(realm);

        try {
            for (int i = 0; i < allExercisesArrays.length(); i++) {
                exercises.add(loadSingleExercise(allExercisesArrays.getResourceId(i, -1), resources, syncableManager.getNewDefaultSyncable()));
            }
            
            exerciseManager.addOrEditExercisesBulk(exercises);
        } finally {
            allExercisesArrays.recycle();
            Log.d(TAG, "exercise update procedure complete");
        }
    }

    /**
     * Plans are split into new and existing by id, but the stored row is used only for that check.
     * An edited plan is written entirely from resource values, so stored plan fields are not
     * carried over.
     */
    public static void updateDatabaseWithResourceDataForPlans(Realm realm, Resources resources) {
        Log.d(TAG, "starting plan update procedure");

        TypedArray allPlanArrays = resources.obtainTypedArray(R.array.all_plans);
        
        List<Plan> plansToEdit = new ArrayList<>();
        List<Plan> plansToAdd = new ArrayList<>();
        PlanManager planManager = PlanManager.newInstance(realm);

        try {
            for (int i = 0; i < allPlanArrays.length(); i++) {
                Plan planFromRes = loadSinglePlan(allPlanArrays.getResourceId(i, -1), resources);
                Plan planFromDatabase = planManager.getPlanFromId(planFromRes.getId());
                if (planFromDatabase != null) {
                    plansToEdit.add(planFromRes);
                } else {
                    plansToAdd.add(planFromRes);
                }
            }
            planManager.addPlansBulk(plansToAdd);//< save plans from resources
            planManager.addPlansBulk(plansToEdit);//< edit old plans
        } finally {
            allPlanArrays.recycle();
            Log.d(TAG, "plan update procedure complete");
        }
    }

}
