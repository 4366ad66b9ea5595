/*
 * Turns the app's bundled typed-array resources into Realm entities (plans, achievements,
 * exercises and workouts) and writes them in bulk. Each resource id is opened as a TypedArray,
 * read by fixed index into a new entity and recycled. The FromResId methods wrap the FromResources
 * readers, and workouts pull in their exercises through a nested id array.
 * setupInitialDatabaseData fills a store from scratch. The update methods rebuild entities from
 * resources and, for workouts and achievements, carry user state over from the stored copy before
 * saving.
 */
package com.zenveria.seven.legacy.core.resources.manager;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.basetypes.ExerciseFactor;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.UnreachableBranch;

public class ModelResourcesManager {

    /**
     * Seeds plans only when the query returns none, so a populated plan table is left unchanged;
     * the lookup uses a PlanManager made without the realm, while the write uses one bound to it.
     */
    public static void checkPlanState(Realm realm, Resources resources) {
        PlanManager manager = PlanManager.newInstance();
        List<Plan> plans = manager.getAllPlans(true);
        if (plans.isEmpty()) {
            TypedArray allPlans = resources.obtainTypedArray(R.array.all_plans);
            List<Plan> allPlansList = new ArrayList<>(allPlans.length());
            for (int index = 0; index < allPlans.length(); ++index) {
                allPlansList.add(planFromResId(allPlans.getResourceId(index, -1), resources));
            }
            allPlans.recycle();

            PlanManager.newInstance(realm).addPlansBulk(allPlansList);
        }
    }

    /**
     * The finally block recycles the TypedArray even when parsing throws.
     */
    public static Plan planFromResId(int resId, Resources resources) {
        TypedArray planResource = null;
        try {
            planResource = resources.obtainTypedArray(resId);
            return planFromResources(planResource, resources);
        } finally {
            if (planResource != null) planResource.recycle();
        }
    }

    /**
     * Expects index 0 plan id, 1 name reference, 2 description reference, 3 icon suffix text, 4
     * order and 5 visibility. Names are stored as resource entry names rather than ids, and
     * entries 1 and 2 must be resource references, because the default of 0 makes
     * getResourceEntryName throw.
     */
    public static Plan planFromResources(TypedArray planResource, Resources resources) {
        Plan plan = new Plan();
        plan.setId(planResource.getInt(0, -1));
        plan.setNameResName(resources.getResourceEntryName(planResource.getResourceId(1, 0)));
        plan.setDescriptionResName(resources.getResourceEntryName(planResource.getResourceId(2, 0)));
        plan.setIconSuffixName(planResource.getString(3));
        plan.setOrder(planResource.getInt(4, -1));
        plan.setVisible(planResource.getBoolean(5, false));
        return plan;
    }
	
	/**
	 * A -1 id, which callers get from getResourceId when a slot holds no reference, goes to
	 * UnreachableBranch.fail, and null is returned only if that call comes back; otherwise the
	 * given syncable is attached to the built achievement.
	 */
	public static Achievement achievementFromResId(int resId, Resources resources, Syncable liveSyncable) {
		if (resId != -1) {
			TypedArray achievementResource = null;
			try {
				achievementResource = resources.obtainTypedArray(resId);
				Achievement achievement = achievementFromResources(achievementResource, resources);
				achievement.setSyncable(liveSyncable);
				return achievement;
			} finally {
				if (achievementResource != null) achievementResource.recycle();
			}
		} else {
			UnreachableBranch.fail("Undefined achievement res id: " + resId);
			return null;
		}
	}
	
	/**
	 * Reads by fixed index: 0 local id, 1 backend id, 2 category id, 3 name, 4 description, 5
	 * normal icon, 6 large icon and 7 enabled (true when absent).
	 */
	public static Achievement achievementFromResources(TypedArray achievementResource, Resources resources) {
		Achievement achievement = new Achievement();
		achievement.setLocalId(achievementResource.getInt(0, -1));
		achievement.setBackendId(achievementResource.getInt(1, -1));
		achievement.setCategoryId(achievementResource.getInt(2, -1));
		achievement.setNameResName(resources.getResourceEntryName(achievementResource.getResourceId(3, 0)));
		achievement.setIconNormalResName(resources.getResourceEntryName(achievementResource.getResourceId(5, 0)));
		achievement.setIconLargeResName(resources.getResourceEntryName(achievementResource.getResourceId(6, 0)));
		achievement.setEnabled(achievementResource.getBoolean(7, true));
		// Every freshly built achievement starts with SevenTimeStamp(0, 0) as its unlock time; the
		// achievement update replaces it with the stored value for known achievements.
		achievement.setUnlockedDateTime(new SevenTimeStamp(0, 0));

		// an optional ninth entry is appended to the description name as a parameter
		String descriptionRes = resources.getResourceEntryName(achievementResource.getResourceId(4, 0));
		// The parameter is used only when the array has exactly nine entries and the last one
		// reads as a string; e.g. entry name achv_desc with parameter 10 becomes achv_desc;10.
		if (achievementResource.length() == 9) {
			String descriptionParam = achievementResource.getString(8);
			if (descriptionParam != null)
				descriptionRes = descriptionRes + ";" + descriptionParam;
		}
		achievement.setDescriptionResName(descriptionRes);

		return achievement;
	}

	public static RealmExercise exerciseFromResId(int resId, Resources resources, Syncable liveSyncable) {
		if (resId != -1) {
			TypedArray exerciseResource = null;
			try {
				exerciseResource = resources.obtainTypedArray(resId);
				RealmExercise exercise = exerciseFromResources(exerciseResource, resources);
				exercise.setSyncable(liveSyncable);
				return exercise;
			} finally {
				if (exerciseResource != null) exerciseResource.recycle();
			}
		} else {
			UnreachableBranch.fail("Undefined exercise res id: " + resId);
			return null;
		}
	}

	/**
	 * Index 3 is inverted: a true resource value marks the exercise as not a stretch, and a
	 * missing or false value marks it as a stretch.
	 */
	public static RealmExercise exerciseFromResources(TypedArray exerciseResource, Resources resources) {
		RealmExercise exercise = new RealmExercise();
		exercise.setId(exerciseResource.getInt(0, -1));
		exercise.setNameResName(resources.getResourceEntryName(exerciseResource.getResourceId(1, 0)));
		exercise.setDescriptionBulletsArrResName(resources.getResourceEntryName(exerciseResource.getResourceId(2, 0)));
		exercise.setIsStretch(!exerciseResource.getBoolean(3, false));

		// Indices 4 to 8 hold raw factor codes that ExerciseFactor.getFromResourceValue maps to
		// float factors; a missing entry passes -1.
		float strengthFactor = ExerciseFactor.getFromResourceValue(exerciseResource.getInt(4, -1)).getFactor();
		float techniqueFactor = ExerciseFactor.getFromResourceValue(exerciseResource.getInt(5, -1)).getFactor();
		float cardioFactor = ExerciseFactor.getFromResourceValue(exerciseResource.getInt(6, -1)).getFactor();
		float mobilityFactor = ExerciseFactor.getFromResourceValue(exerciseResource.getInt(7, -1)).getFactor();

		exercise.setStrengthFactor(strengthFactor);
		exercise.setTechniqueFactor(techniqueFactor);
		exercise.setCardioFactor(cardioFactor);
		exercise.setMobilityFactor(mobilityFactor);
		exercise.setDifficultyFactor(ExerciseFactor.getFromResourceValue(exerciseResource.getInt(8, -1)).getFactor());

		// Indices 9 to 19 are flags that default to false when absent.
		exercise.setSwitchSides(exerciseResource.getBoolean(9, false));
		exercise.setFreezeAnimationEnd(exerciseResource.getBoolean(10, false));
		exercise.setRequiresChair(exerciseResource.getBoolean(11, false));
		exercise.setRequiresWall(exerciseResource.getBoolean(12, false));
		exercise.setRequiresFloor(exerciseResource.getBoolean(13, false));
		exercise.setRequiresJumping(exerciseResource.getBoolean(14, false));
		exercise.setIsStatic(exerciseResource.getBoolean(15, false));
		exercise.setBoostEnabled(exerciseResource.getBoolean(16, false));

		exercise.setFocusUpperBody(exerciseResource.getBoolean(17, false));
		exercise.setFocusCore(exerciseResource.getBoolean(18, false));
		exercise.setFocusLowerBody(exerciseResource.getBoolean(19, false));
		return exercise;
	}

	/**
	 * Reads 0 local id, 1 backend id (0 when absent), 2 name, 3 description, 4 long description, 5
	 * icon suffix, 7 category array, 8 rest time and 9 exercise time; index 6, the exercise list,
	 * is handled by workoutFromResId.
	 */
	public static RealmWorkout getWorkoutFromResourceArray(TypedArray workoutResource, Resources resources) {
		RealmWorkout workout = new RealmWorkout();
		workout.setLocalId(workoutResource.getInt(0, -1));
		workout.setBackendId(workoutResource.getInt(1, 0));
		// Only local ids of 1 or lower, the -1 default included, start Free; e.g. id 1 is Free and
		// id 2 is Locked.
		workout.setAccessType(workout.getLocalId() > 1 ? ROAccessType.Locked : ROAccessType.Free);
		workout.setFavourite(false);
		workout.setWorkoutSessionsSeven(new RealmList<WorkoutSessionSeven>());
		workout.setNameResName(resources.getResourceEntryName(workoutResource.getResourceId(2, 0)));
		// A missing description reference falls back to R.string.default_null_string, so
		// getResourceEntryName still gets a valid id here, unlike the long description at index 4.
		workout.setDescriptionResName(resources.getResourceEntryName(workoutResource.getResourceId(3, R.string.default_null_string)));
		workout.setDescriptionLongResName(resources.getResourceEntryName(workoutResource.getResourceId(4, 0)));
		workout.setIconSuffixName(workoutResource.getString(5));
		// Index 7 references a category typed array that WorkoutCategoryManager resolves to a
		// category id.
		TypedArray categoryResource = resources.obtainTypedArray(workoutResource.getResourceId(7, 0));
		workout.setCategoryId(WorkoutCategoryManager.Companion.getCategoryIdByResource(resources, categoryResource));
		workout.setRestTime(workoutResource.getInt(8, 0));
		workout.setExerciseTime(workoutResource.getInt(9,0));
		return workout;
	}

	/**
	 * Builds the workout, then resolves each id in its index-6 array through exerciseFromResId,
	 * giving every exercise the same syncable object as the workout; both arrays are recycled in
	 * finally, even on failure.
	 */
	public static RealmWorkout workoutFromResId(int resId, Resources resources, Syncable liveSyncable) {
		TypedArray workoutResource = null;
		TypedArray exercisesIdArray = null;
		try {
			workoutResource = resources.obtainTypedArray(resId);
			RealmWorkout workout = getWorkoutFromResourceArray(workoutResource, resources);
			workout.setSyncable(liveSyncable);
			exercisesIdArray = resources.obtainTypedArray(workoutResource.getResourceId(6, -1));
			List<RealmExercise> exercises = new ArrayList<>(exercisesIdArray.length());
			for (int i = 0; i < exercisesIdArray.length(); ++i)
				exercises.add(exerciseFromResId(exercisesIdArray.getResourceId(i, -1), resources, liveSyncable));
			// The exercises keep the order of the resource array.
			workout.setExercises(new RealmList<>(exercises.toArray(new RealmExercise[exercises.size()])));
			// The creation timestamp is the time of this call, so every rebuild from resources
			// gets a fresh value.
			workout.setCreatedAtTimestamp(SevenTimeStamp.now());
			return workout;
		} finally {
			if (workoutResource != null) workoutResource.recycle();
			if (exercisesIdArray != null) exercisesIdArray.recycle();
		}
	}

	/**
	 * Builds every workout, each exercise listed in unused_exercises, every achievement and every
	 * plan. Exercises used by workouts come in through their workouts. Each workout, exercise and
	 * achievement receives its own new default syncable, and plans receive none.
	 */
	public static void setupInitialDatabaseData(Realm realm, Resources resources) {
		TypedArray allWorkouts = resources.obtainTypedArray(R.array.all_workouts);
		TypedArray unusedExercises = resources.obtainTypedArray(R.array.unused_exercises);
		TypedArray allAchievements = resources.obtainTypedArray(R.array.all_achievements);
		TypedArray allPlans = resources.obtainTypedArray(R.array.all_plans);
		List<RealmExercise> exercisesList = new ArrayList<>();
		List<RealmWorkout> workoutList = new ArrayList<>(allWorkouts.length());
		List<Achievement> achievements = new ArrayList<>(allAchievements.length());
		List<Plan> planList = new ArrayList<>(allPlans.length());

		SyncableManager syncableManager = SyncableManager.newInstance(realm);

		for (int index = 0; index < allWorkouts.length(); ++index)
			workoutList.add(workoutFromResId(allWorkouts.getResourceId(index, -1), resources, syncableManager.getNewDefaultSyncable()));
		for (int index = 0; index < unusedExercises.length(); ++index)
			exercisesList.add(exerciseFromResId(unusedExercises.getResourceId(index, -1), resources, syncableManager.getNewDefaultSyncable()));
		for (int index = 0; index < allAchievements.length(); ++index)
			achievements.add(achievementFromResId(allAchievements.getResourceId(index, -1), resources, syncableManager.getNewDefaultSyncable()));
		for (int index = 0; index < allPlans.length(); ++index)
			planList.add(planFromResId(allPlans.getResourceId(index, -1), resources));

		// The arrays can be recycled before the writes because every entity has already been read
		// into memory.
		allWorkouts.recycle();
		unusedExercises.recycle();
		allAchievements.recycle();
		allPlans.recycle();

		// The writes run in the order workouts, exercises, achievements, plans.
		WorkoutManager.newInstance(realm).addWorkoutsBulk(workoutList);
		ExerciseManager.newInstance(realm).addOrEditExercisesBulk(exercisesList);
		AchievementManager.newInstance(realm).addAchievementsBulk(achievements);
		PlanManager.newInstance(realm).addPlansBulk(planList);
	}

	/**
	 * Rebuilds every workout from resources and matches it to the stored one by local id. New
	 * workouts go to one list; matched ones first take over the stored user state and then go to
	 * another.
	 */
	public static void updateDatabaseResourceDataForWorkouts(Realm realm, Resources resources) {
		Timber.d("starting workout update procedure");
		TypedArray allWorkouts = resources.obtainTypedArray(R.array.all_workouts);
		List<RealmWorkout> workoutListToAdd = new ArrayList<>();
		List<RealmWorkout> workoutListToEdit = new ArrayList<>();
		WorkoutManager manager = WorkoutManager.newInstance(realm);
		SyncableManager syncableManager = SyncableManager.newInstance(realm);

		try {
			for (int index = 0; index < allWorkouts.length(); ++index) {
				RealmWorkout workout = workoutFromResId(allWorkouts.getResourceId(index, -1), resources, syncableManager.getNewDefaultSyncable());
				RealmWorkout existingWorkout = manager.getWorkoutByLocalId(workout.getLocalId());
				if (existingWorkout != null) {

					// Access, favourite, past sessions and the stored syncable replace the
					// resource defaults, so a resource update does not reset them, and the freshly
					// created default syncable is dropped.
					workout.setAccessType(existingWorkout.getAccessType());
					workout.setAccessTimestamp(existingWorkout.getAccessTimestamp());
					workout.setFavourite(existingWorkout.isFavourite());
					workout.setFavouriteTimestamp(existingWorkout.getFavouriteTimestamp());

					// The sessions are copied into a new RealmList instead of reusing the stored
					// list object.
					workout.setWorkoutSessionsSeven(new RealmList<WorkoutSessionSeven>());
					for (WorkoutSessionSeven session : existingWorkout.getWorkoutSessionsSeven())
						workout.getWorkoutSessionsSeven().add(session);

					workout.setSyncable(existingWorkout.getSyncable());
					workoutListToEdit.add(workout);
				} else {
					workoutListToAdd.add(workout);
				}
			}
			// Both lists go through addWorkoutsBulk, new workouts first.
			manager.addWorkoutsBulk(workoutListToAdd);
			manager.addWorkoutsBulk(workoutListToEdit);
		} finally {
			allWorkouts.recycle();
			Timber.d("workout update procedure complete");
		}
	}

	/**
	 * Uses the same add-or-edit split as the workout update; matched achievements keep their
	 * stored unlock time and syncable, so a resource update does not reset the unlock time.
	 */
	public static void updateDatabaseWithResourceDataForAchievements(Realm realm, Resources resources) {
        Timber.d("starting achievements update procedure");
        TypedArray allAchievements = resources.obtainTypedArray(R.array.all_achievements);
        List<Achievement> achievementListToAdd = new ArrayList<>();
        List<Achievement> achievementListToEdit = new ArrayList<>();
        AchievementManager manager = AchievementManager.newInstance(realm);
        SyncableManager syncableManager = SyncableManager.newInstance(realm);

        try {
			for (int index = 0; index < allAchievements.length(); ++index) {
				Achievement achievement = achievementFromResId(allAchievements.getResourceId(index, -1), resources, syncableManager.getNewDefaultSyncable());
				Achievement existingAchievement = manager.getAchievementByLocalId(achievement.getLocalId());
				if (existingAchievement != null) {
					achievement.setUnlockedDateTime(existingAchievement.getUnlockedDateTime());
					achievement.setSyncable(existingAchievement.getSyncable());
					achievementListToEdit.add(achievement);
				} else {
					achievementListToAdd.add(achievement);
				}
			}
			manager.addAchievementsBulk(achievementListToAdd);
			manager.addAchievementsBulk(achievementListToEdit);
        } finally {
            allAchievements.recycle();
            Timber.d("achievement update procedure complete");
        }
    }

	/**
	 * Unlike the workout and achievement updates, exercises are not matched against stored ones:
	 * each is built with a new default syncable and passed to addOrEditExercisesBulk.
	 */
	public static void updateDatabaseWithResourceDataForExercises(Realm realm, Resources resources) {
		Timber.d("starting exercises update procedure");
		SyncableManager syncableManager = SyncableManager.newInstance(realm);
		TypedArray arr = resources.obtainTypedArray(R.array.all_exercises);
		List<RealmExercise> exerciseListToAdd = new ArrayList<>();
		ExerciseManager manager = ExerciseManager.newInstance(realm);

		try {
			for (int id = 0; id < arr.length(); ++id) {
				RealmExercise exercise = exerciseFromResId(arr.getResourceId(id, -1), resources, syncableManager.getNewDefaultSyncable());
				exerciseListToAdd.add(exercise);
			}
			manager.addOrEditExercisesBulk(exerciseListToAdd);
		} finally {
			arr.recycle();
			Timber.d("exercise update procedure complete");
		}
	}

	/**
	 * Plans are split by whether getPlanFromId finds their id, but no stored state is carried
	 * over, and both lists go to addPlansBulk, new plans first.
	 */
	public static void updateDatabaseWithResourceDataForPlans(Realm realm, Resources resources) {
		Timber.d("starting plan update procedure");
		TypedArray arr = resources.obtainTypedArray(R.array.all_plans);
		List<Plan> planListToAdd = new ArrayList<>();
		List<Plan> planListToEdit = new ArrayList<>();
		PlanManager manager = PlanManager.newInstance(realm);

		try {
			for (int id = 0; id < arr.length(); ++id) {
				Plan plan = planFromResId(arr.getResourceId(id, -1), resources);
				Plan existingPlan = manager.getPlanFromId(plan.getId());
				if (existingPlan != null) planListToEdit.add(plan);
				else planListToAdd.add(plan);
			}
			manager.addPlansBulk(planListToAdd);
			manager.addPlansBulk(planListToEdit);
		} finally {
			arr.recycle();
			Timber.d("plan update procedure complete");
		}
	}
}
