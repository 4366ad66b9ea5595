/*
 * Builds, edits and queries workout records on behalf of the sync layer. It adds to WorkoutManager
 * the operations that write server values (remote id, sync version, custom fields, access and
 * favourite state) into local RealmWorkout objects, and the queries that find workouts with
 * pending creates, updates or deletes. The methods for server-written edits and access changes
 * open their own Realm transaction. lockAllSyncedWorkouts and removeAllSyncedCustomWorkouts
 * instead require the caller to already hold one. Custom workouts are selected by categoryId 0,
 * and remote-id lookups first reject unset ids through SyncableManager.isUnsetRemoteIdLookup.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import unnamed.MultiCallbackAdapter;

public class WorkoutManagerSync extends WorkoutManager {
    public WorkoutManagerSync(Realm realm) {super(realm);}

    public static WorkoutManagerSync newInstance() {
        return new WorkoutManagerSync(null);
    }

    public static WorkoutManagerSync newInstance(Realm realm) {
        return new WorkoutManagerSync(realm);
    }

    /**
     * Builds a custom workout from server data on top of WorkoutManager's blank custom workout. It
     * attaches a syncable that already carries the given remote id and sync version, and marks the
     * icon as already uploaded. No transaction is opened here.
     */
    public RealmWorkout setupNewCustomWorkout(long remoteId, long syncVersion, String name, String description, String icon, List<Integer> exerciseIds, SevenTimeStamp createdAt) {
        RealmWorkout workout = WorkoutManager.newInstance(realm).setupNewCustomWorkout();
        workout.setCustomName(name);
        workout.setCustomDescription(description);
        workout.setCustomIcon(icon);
        workout.setCustomIconUploaded(true);
        workout.setSyncable(SyncableManager.newInstance(realm).getNewDefinedSyncable(remoteId, syncVersion));
        RealmList<RealmExercise> exercises = ExerciseManager.newInstance(realm).getExercisesFromIds(exerciseIds);
        workout.setExercises(exercises);
        workout.setCreatedAtTimestamp(createdAt);
        return workout;
    }

    /**
     * Applies a server copy of a custom workout. Workouts that are null or have no syncable are
     * skipped.
     */
    public void editCustomWorkout(RealmWorkout workout, long remoteId, long syncVersion, String name, String description, String icon, List<Integer> exerciseIds, SevenTimeStamp createdAt) {
        if (workout == null || workout.getSyncable() == null) {
            return;
        }

        boolean editableChange = false;
        // Custom fields are replaced only when there are at least 3 exercise ids and a non-empty
        // name. For example, a payload with 2 exercise ids or an empty name updates only the
        // remote id and sync version.
        if (exerciseIds != null && exerciseIds.size() >= 3 && name != null && !name.isEmpty()) {
            editableChange = true;
        }

        RealmList<RealmExercise> exercises = null;
        if (editableChange) {
            // Exercises are resolved before the transaction begins, so the transaction only
            // performs writes.
            exercises = ExerciseManager.newInstance(realm).getExercisesFromIds(exerciseIds);
        }

        try {
            realm.beginTransaction();
            if (editableChange) {
                workout.setCustomName(name, true);
                workout.setCustomDescription(description);
                workout.setCustomIcon(icon);
                workout.setExercises(exercises);
                if (createdAt != null) {
                    workout.setCreatedAtTimestamp(createdAt);
                }
                // The local-change flag is cleared only when server content replaced the custom
                // fields.
                workout.getSyncable().setHasLocalChange(false);
            }
            workout.getSyncable().setRemoteId(remoteId);
            workout.getSyncable().setSyncVersion(syncVersion);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Get all custom workouts (category 0) matching the given local change type
     */
    public RealmResults<RealmWorkout> getAllCustomWorkoutsChanges(LocalChangeType changeType) {
        RealmQuery query = realm.where(RealmWorkout.class)
                .equalTo("categoryId", 0);

        // There is no default branch; each of the three LocalChangeType values adds its own
        // syncable filter to the category-0 query.
        switch (changeType) {
            case UPDATES:
                query = SyncableManager.getAllWithLocalChanges(query);
                break;
            case CREATES:
                query = SyncableManager.getAllUnPushed(query);
                break;
            case DELETES:
                query = SyncableManager.getAllPendingForDelete(query);
                break;

        }
        return query.findAll();
    }

    /**
     * Writes server access and favourite state into one workout inside its own transaction; an
     * unknown local id still commits an empty transaction.
     */
    public void changeWorkoutAccessTypeAndFavourite(int workoutLocalId, long remoteId, long syncVersion, ROAccessType accessType, SevenTimeStamp acessTimestamp, SevenTimeStamp favouriteTimestamp) {
        try {
            realm.beginTransaction();
            RealmWorkout workout = getWorkoutByLocalId(workoutLocalId);
            if (workout != null) {
                // The workout with local id 1 keeps its access type and access timestamp; only its
                // favourite state and sync ids change.
                if (workout.getLocalId() != 1) {
                    workout.setAccessType(accessType);

                    if (acessTimestamp != null) {
                        workout.setAccessTimestamp(acessTimestamp);
                    }
                }
                // A null favourite timestamp clears the favourite flag, and a non-null one sets
                // the flag and stores the time.
                workout.setFavourite(favouriteTimestamp != null);
                if (favouriteTimestamp != null) {
                    workout.setFavouriteTimestamp(favouriteTimestamp);
                }
                workout.getSyncable().setRemoteId(remoteId);
                workout.getSyncable().setSyncVersion(syncVersion);

            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    public RealmResults<RealmWorkout> getWorkoutsWithAccessAndFavouriteUpdates() {
        return SyncableManager.getAllWithLocalChanges(buildAccessOrFavouriteQuery()).findAll();
    }

    public RealmResults<RealmWorkout> getWorkoutsWithAccessAndFavouriteCreates() {
        return SyncableManager.getAllUnPushed(buildAccessOrFavouriteQuery()).findAll();
    }

    /**
     * Matches workouts whose access or favourite date is above 0, limited to ids below 10000 other
     * than 0. Custom-workout lookups in this class use ids of 10000 and up instead.
     */
    public final RealmQuery buildAccessOrFavouriteQuery() {
        return realm.where(RealmWorkout.class)
                .beginGroup()
                    .greaterThan("accessDate", 0)
                    .or()
                    .greaterThan("favouriteDate", 0)
                .endGroup()
                .notEqualTo("id", 0)
                .lessThan("id", 10000);
    }

    /**
     * Returns the workout for a given external id. Returns null if no workout is found
     *
     * @param remoteId external workout id
     */
    @Override
    public RealmWorkout getWorkoutByRemoteId(long remoteId) {
        if (SyncableManager.isUnsetRemoteIdLookup(remoteId)) {
            return null;
        }
        return realm.where(RealmWorkout.class)
                .equalTo("syncable.remoteId", remoteId)
                .findFirst();
    }

    /**
     * Same remote-id lookup as getWorkoutByRemoteId, but limited to category 0 and ids of at least
     * 10000.
     */
    public RealmWorkout getCustomWorkoutByRemoteId(long remoteId) {
        if (SyncableManager.isUnsetRemoteIdLookup(remoteId)) {
            return null;
        }
        return realm.where(RealmWorkout.class)
                .equalTo("categoryId", 0)
                .greaterThanOrEqualTo("id", 10000)
                .equalTo("syncable.remoteId", remoteId)
                .findFirst();
    }

    /**
     * Finds an unpushed custom workout whose name field equals name and whose exercises match
     * exerciseIds in the same order. exerciseIds must not be null.
     */
    public RealmWorkout getWorkoutByParameters(String name, List<Integer> exerciseIds) {
        List<RealmWorkout> workouts = SyncableManager.getAllUnPushed(realm.where(RealmWorkout.class)
                .equalTo("categoryId", 0)
                .greaterThanOrEqualTo("id", 10000)
                .equalTo("nameResName", name))
                .findAll();
        for (RealmWorkout workout : workouts) {
            if (workout.getExercises().size() != exerciseIds.size()) {
                continue;
            }

            boolean found = true;
            for (int i = 0; i < exerciseIds.size(); i++) {
                // The comparison is position by position, so ids [1, 2, 3] do not match a workout
                // holding exercises 1, 3, 2.
                if (workout.getExercises().get(i).getId() !=  exerciseIds.get(i)) {
                    found = false;
                    break;
                }
            }
            if (found) {
                return workout;
            }
        }
        return null;
    }

    public void deleteCustomWorkoutByRemoteId(long remoteId) {
        RealmWorkout workout = getCustomWorkoutByRemoteId(remoteId);
        if (workout != null) {
            deleteWorkoutByLocalId(workout.getLocalId());
        }
    }

    public void removeAllWithPendingRemoteDelete() {
        // Each workout is deleted through deleteWorkoutByLocalId using its local id.
        List<RealmWorkout> workouts = getAllCustomWorkoutsChanges(LocalChangeType.DELETES);
        for (RealmWorkout workout : workouts) {
            deleteWorkoutByLocalId(workout.getLocalId());
        }
    }

    /**
     * Detaches synced non-custom, non-freestyle workouts from the server and resets them to a
     * locked, non-favourite state. The caller must already hold a transaction, otherwise an
     * illegal-state error is raised.
     */
    public void lockAllSyncedWorkouts() {
        if (realm.isInTransaction()) {
            List<RealmWorkout> workouts = SyncableManager.newInstance(realm).getAllSynced(RealmWorkout.class);
            for (RealmWorkout workout : workouts) {
                if (workout.isFreestyle() || workout.isCustom()) {
                    continue;
                }
                // A remote id of -1 and a null sync version leave the workout with no server
                // identity.
                workout.getSyncable().setRemoteId(-1);
                workout.getSyncable().setHasLocalChange(false);
                workout.getSyncable().setPendingForRemoteDelete(false);
                workout.getSyncable().setSyncVersion(null);
                // As in changeWorkoutAccessTypeAndFavourite, the workout with local id 1 keeps its
                // access type.
                if (workout.getLocalId() != 1) {
                    workout.setAccessType(ROAccessType.Locked);
                }
                workout.setAccessTimestamp(new SevenTimeStamp(0, 0));
                workout.setFavourite(false);
                workout.setFavouriteTimestamp(new SevenTimeStamp(0, 0));
            }
        } else {
            MultiCallbackAdapter.throwIllegalState("Realm must be in transaction");
        }
    }

    public void removeAllSyncedCustomWorkouts() {
        if (realm.isInTransaction()) {
            List<RealmWorkout> workouts = SyncableManager.newInstance(realm).getAllSynced(RealmWorkout.class);
            for (RealmWorkout workout : workouts) {
                if (workout.isCustom()) {
                    // The syncable is deleted first, because after workout.deleteFromRealm the
                    // workout can no longer be read to reach it.
                    workout.getSyncable().deleteFromRealm();
                    workout.deleteFromRealm();
                }
            }
        } else {
            MultiCallbackAdapter.throwIllegalState ("Realm must be in transaction");
        }
    }

    @Override
    public boolean saveWorkout(RealmWorkout workout) {
        return upsertWorkout(workout, true);
    }

    public enum LocalChangeType {
        UPDATES, CREATES, DELETES
    }
}
