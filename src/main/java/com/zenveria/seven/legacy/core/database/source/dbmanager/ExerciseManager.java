/*
 * Reads and writes RealmExercise rows and works out which exercises the user may use. Members get
 * every stored exercise. Other users get, in this order, the exercises from unlocked workouts,
 * optionally the bundled exercises used in custom workouts, and the exercises that have a positive
 * access date and are not pending remote delete. Each exercise appears once, at its first
 * position. The name filter and the unlock checks work on that list.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.util.AssetsManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ExerciseManager extends DbManager {

    public static final int DEFAULT_EXERCISE = 1;

    public ExerciseManager(Realm realm) { super(realm, RealmExercise.class); }

    public static ExerciseManager newInstance() {
        return new ExerciseManager(null);
    }

    public static ExerciseManager newInstance(Realm realm) {
        return new ExerciseManager(realm);
    }

    public void addOrEditExercisesBulk(List<RealmExercise> exercises) {
        try {
            realm.beginTransaction();
            // The whole list is written in one transaction, inserting new exercises and
            // overwriting existing ones that share a primary key.
            realm.copyToRealmOrUpdate(exercises);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public RealmExercise getExerciseById(int id){
        // Returns null when no exercise has this id.
        return realm.where(RealmExercise.class).equalTo("id", id).findFirst();
    }

    public RealmResults<RealmExercise> getAllExercises() {
        return realm.where(RealmExercise.class).findAll();
    }

    public ArrayList<RealmExercise> getAllFreestyleExercises() {
        // Passing false leaves out the bundled exercises from custom workouts; for members the
        // flag has no effect.
        return getAllUnlockedExercises(false);
    }

    public ArrayList<RealmExercise> getAllUnlockedExercises() {
        return getAllUnlockedExercises(true);
    }

    /**
     * The flag is a boxed Boolean that is unboxed on the non-member path, so it must not be null
     * there.
     */
    public ArrayList<RealmExercise> getAllUnlockedExercises(Boolean includeCustomExercises) {

        ArrayList<RealmExercise> unlockedExercises = new ArrayList<>();

        if(MembershipStatus.isUserMember()) {
            unlockedExercises.addAll(getAllExercises());
        }
        else {
            WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
            List<RealmWorkout> workouts = workoutManager.getAllUnlockedWorkouts(false, true, true);

            for (RealmWorkout workout : workouts) {
                List<RealmExercise> exercises = workout.getExercises();
                for (RealmExercise exercise : exercises) {
                    // The contains check keeps each exercise once, in the order it was first seen,
                    // at the cost of a linear scan per exercise.
                    if(!unlockedExercises.contains(exercise)) {
                        unlockedExercises.add(exercise);
                    }
                }
            }

            //Bundled exercises used in custom workouts
            if (includeCustomExercises) {
                List<RealmWorkout> customWorkouts = workoutManager.getAllCustomWorkouts();

                for (RealmWorkout customWorkout : customWorkouts) {
                    List<RealmExercise> exercises = customWorkout.getExercises();
                    for (RealmExercise exercise : exercises) {

                        // Only exercises that AssetsManager reports as bundled are taken from
                        // custom workouts.
                        if (AssetsManager.isBundledExercise(exercise.getId())) {
                            if (!unlockedExercises.contains(exercise)) {
                                unlockedExercises.add(exercise);
                            }
                        }
                    }
                }
            }

            //Exercises with an access date, not pending for remote delete
            RealmResults<RealmExercise> exercises = SyncableManager.ignorePendingForRemoteDelete(realm
                    .where(RealmExercise.class)
                    .sort("id", Sort.ASCENDING)
                    .greaterThan("accessDate", 0)
                    .beginGroup()).endGroup()
                    .findAll();

            // Rows found by the access-date query, sorted by id, are appended after the
            // workout-derived ones, skipping any already present.
            for (RealmExercise e : exercises) {
                if (!unlockedExercises.contains(e)) {
                    unlockedExercises.add(e);
                }
            }
        }

        return unlockedExercises;

    }

    public List<RealmExercise> getAllUnlockedExercisesFilteredByName(String query) {

        List<RealmExercise> exercises = new ArrayList<>();

        ArrayList<RealmExercise> unlockedExercises = getAllUnlockedExercises();

        for (RealmExercise ex : unlockedExercises) {
            // An empty query matches everything. Otherwise matching is a case-insensitive
            // substring test, so "push" matches "Push-up". A null query throws.
            if(query.isEmpty() || ex.getName().toLowerCase().contains(query.toLowerCase())) {
                exercises.add(ex);
            }
        }

        return exercises;
    }

    public RealmList<RealmExercise> getExercisesFromIds(List<Integer> exerciseIds) {
        RealmList<RealmExercise> exercises = new RealmList<>();

        // Ids with no matching exercise are skipped silently, and the found exercises keep the
        // order of the input ids.
        for (Integer id : exerciseIds) {
            RealmExercise exercise = getExerciseById(id);
            if (exercise != null) {
                exercises.add(exercise);
            }
        }

        return exercises;
    }


    public boolean isExerciseUnlocked(int exerciseId, List<RealmExercise> unlockedExercises) {
        // A linear scan that compares ids only, so it does not depend on how exercises compare as
        // objects.
        for (RealmExercise recentExerciseId : unlockedExercises) {
            if (recentExerciseId.getId() == exerciseId) {
                return true;
            }
        }
        return false;
    }

    public boolean isExerciseUnlocked(RealmExercise exercise, List<RealmExercise> unlockedExercises) {
        return isExerciseUnlocked(exercise.getId(), unlockedExercises);
    }

}
