/*
 * Reads and writes exercise rows in the Realm held by the base manager, and works out which
 * exercises the current user may play. For a member that is the whole exercise table. Otherwise it
 * is the union of the exercises in the workouts returned by
 * WorkoutManager.getAllUnlockedWorkouts(false, true, true), optionally the bundled exercises
 * inside custom workouts, and the exercises whose accessDate is set and which are not pending a
 * remote delete. Name filtering and unlock checks then run over that list in memory. Bulk writes
 * use a single transaction and hand any exception to the base class's handleTransactionError.
 */
package com.zenveria.seven.model.data.dbmanager;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.util.AssetsManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ExerciseManager extends DbManager {
    public static final int DEFAULT_EXERCISE = 1;

    public ExerciseManager(Realm realm) {
        super(realm, RealmExercise.class);
    }

    public static ExerciseManager newInstance() {
        return new ExerciseManager(null);
    }

    public static ExerciseManager newInstance(Realm realm) {
        return new ExerciseManager(realm);
    }

    /**
     * Inserts new exercises and overwrites any whose primary key already exists, all in one
     * transaction. Any exception goes to handleTransactionError and is not rethrown to the caller.
     */
    public void addOrEditExercisesBulk(List<RealmExercise> exercises) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(exercises);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Returns every exercise, including not yet unlocked and deleted.
     */
    public RealmResults<RealmExercise> getAllExercises() {
        return realm.where(RealmExercise.class).findAll();
    }

    /**
     * Returns the same list as the unlocked query without the custom-workout pass. For members the
     * flag has no effect, because the whole table is returned.
     */
    public ArrayList<RealmExercise> getAllFreestyleExercises() {
        return getAllUnlockedExercises(false);
    }

    /**
     * Returns every exercise, which is unlocked, including active ones. Deleted exercises
     * ignored
     */
    public ArrayList<RealmExercise> getAllUnlockedExercises() {
        return getAllUnlockedExercises(true);
    }

    /**
     * Do not mess with this, please!
     * @param includeCustom - Set to true if you need a complete list of all playable exercises, false
     *                      if just classes
     */
    public ArrayList<RealmExercise> getAllUnlockedExercises(Boolean includeCustom) {
        ArrayList<RealmExercise> results = new ArrayList<RealmExercise>();

        // If the user is a member, they have access to everything
        if (MembershipStatus.isUserMember()){
            // This includes deleted exercises and ones not yet unlocked, so member results are
            // broader than the non-member union built below.
            results.addAll(getAllExercises());
        } else {
            WorkoutManager m = WorkoutManager.newInstance(realm);

            // Add exercises from everything but freestyle
            RealmResults<RealmWorkout> results1 =  m.getAllUnlockedWorkouts(false, true, true);
            for (RealmWorkout w : results1) {
                for (RealmExercise e : w.getExercises()) {
                    // contains() relies on RealmExercise.equals, so an exercise reached through
                    // several workouts is added once. Each check is a linear scan of the list
                    // built so far.
                    if (!results.contains(e)) {
                        results.add(e);
                    }
                }
            }

            if(includeCustom) {
                RealmResults<RealmWorkout> results2 = m.getAllCustomWorkouts();
                for (RealmWorkout w : results2) {
                    for (RealmExercise e : w.getExercises()) {
                        // Only exercises that AssetsManager reports as bundled are taken from
                        // custom workouts, so a custom workout adds no other exercise ids to the
                        // list.
                        if (AssetsManager.isBundledExercise(e.getId()) && !results.contains(e)) {
                            results.add(e);
                        }
                    }
                }
            }

            // Additionally check the exercise table itself, if it has any exercises that have been unlocked
            // that aren't in a workout.
            RealmResults<RealmExercise> results3 = getAllUnlockedExercisesViaSync();
            for (RealmExercise e : results3) {
                if (!results.contains(e)) {
                    results.add(e);
                }
            }
        }

        // The order is workout exercises first, then custom-workout ones, then sync-unlocked ones
        // in ascending id order, each skipped if already present.
        return results;
    }

    private RealmResults<RealmExercise> getAllUnlockedExercisesViaSync() {
        // An exercise counts as unlocked through sync when accessDate is above 0. The group opened
        // here is filled by ignorePendingForRemoteDelete and closed after it returns, so its
        // conditions are combined with the access check.
        RealmQuery<RealmExercise> internalQuery = realm.where(RealmExercise.class)
                .sort("id", Sort.ASCENDING)
                .greaterThan("accessDate", 0)
                .beginGroup();

        return SyncableManager.ignorePendingForRemoteDelete(internalQuery)
                .endGroup()
                .findAll();
    }

    public List<RealmExercise> getAllUnlockedExercisesFilteredByName(@NonNull String name) {
        ArrayList<RealmExercise> outExercises = new ArrayList<>();
        ArrayList<RealmExercise> allExercises = getAllUnlockedExercises();
        for (RealmExercise exercise : allExercises) {
            // The match is a case-insensitive substring test, and an empty name keeps every
            // unlocked exercise. For example, "push" matches "Push-up".
            boolean isValidExercise = name.isEmpty() || exercise.getName().toLowerCase().contains(name.toLowerCase());
            if (isValidExercise) {
                outExercises.add(exercise);
            }
        }
        return outExercises;
    }

    /**
     * Returns an exercise by id. Make sure you don't set the same exercise to two different
     * exerciseU id's
     */
    public RealmExercise getExerciseById(int id) {
        // findFirst returns null when no row has this id, so callers must check for null.
        return realm.where(RealmExercise.class).equalTo("id", id).findFirst();
    }

    /**
     * Ids with no matching row are skipped silently. Input order is kept, and a repeated id yields
     * a repeated entry in the list.
     */
    public RealmList<RealmExercise> getExercisesFromIds(List<Integer> exerciseIds) {
        RealmList<RealmExercise> exercises = new RealmList<>();

        for (int id : exerciseIds) {
            RealmExercise ex = getExerciseById(id);
            if (ex != null) {
                exercises.add(ex);
            }
        }

        return exercises;
    }

    /**
     * The caller passes the unlocked list in, so several checks can share one build of
     * getAllUnlockedExercises instead of rebuilding it for every id.
     */
    public boolean isExerciseUnlocked(int id,
                                      List<RealmExercise> allUnlockedExercises) {
        for (RealmExercise ex : allUnlockedExercises) {
            if (ex.getId() == id) {
                return true;
            }
        }

        return false;
    }

    public boolean isExerciseUnlocked(RealmExercise exercise, List<RealmExercise> allUnlockedExercises) {
        return isExerciseUnlocked(exercise.getId(), allUnlockedExercises);
    }

}
