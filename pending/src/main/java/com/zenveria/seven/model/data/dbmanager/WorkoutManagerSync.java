/*
 * Adds the Realm queries and writes that keep workouts in step with a remote service on top of the
 * base workout storage. Custom workouts (categoryId 0) and non-custom workouts with an access or
 * favourite date are filtered by their sync state through SyncableManager, so pending creates,
 * updates and deletes can be collected. Remote data is applied by looking workouts up by remote id
 * or local id and overwriting their fields and sync metadata. Two methods open and commit their
 * own transaction. lockAllSyncedWorkouts and removeAllSyncedCustomWorkouts instead require the
 * caller to already hold one.
 */
package com.zenveria.seven.model.data.dbmanager;

import androidx.annotation.NonNull;

import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.core.Exercise;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.remotemodel.enums.ROAccessType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class WorkoutManagerSync extends WorkoutManager{

    private WorkoutManagerSync(Realm realm) {
        super(realm);
    }

    public static WorkoutManagerSync newInstance() {
        return new WorkoutManagerSync(null);
    }

    public static WorkoutManagerSync newInstance(Realm realm) {
        return new WorkoutManagerSync(realm);
    }

    /**
     * Based on the localChangeType, return custom Workouts that were:
     *
     *      UPDATES       => Changed locally
     *      CREATES       => Recently Created by the User
     *      DELETES       => Recently Deleted by the User
     */
    public RealmResults<Workout> getAllCustomWorkoutsChanges(LocalChangeType localChangeType) {
        // Only workouts with categoryId 0 are treated as custom here, and the switch below narrows
        // this base query further.
        RealmQuery<Workout> realmQuery =
                realm.where(Workout.class)
                        .equalTo("categoryId", 0);

        // Each enum constant has a case, so the query is always narrowed. A null localChangeType
        // throws NullPointerException when the switch runs.
        switch (localChangeType) {
            case UPDATES:
                realmQuery = SyncableManager.getAllWithLocalChanges(realmQuery);
                break;
            case CREATES:
                realmQuery = SyncableManager.getAllUnPushed(realmQuery);
                break;
            case DELETES:
                realmQuery = SyncableManager.getAllPendingForDelete(realmQuery);
                break;
        }

        return realmQuery.findAll();
    }

    public Workout getWorkoutByRemoteId(long remoteId) {
        // findFirst returns null when no workout has this remote id. If several share it, only the
        // first match is returned.
        return realm.where(Workout.class).equalTo("syncable.remoteId", remoteId).findFirst();
    }

    /**
     * Does nothing when no local workout carries the remote id.
     */
    public void deleteCustomWorkoutByRemoteId(long remoteId) {
        Workout deleteWorkout = getWorkoutByRemoteId(remoteId);

        if (deleteWorkout != null) {
            deleteWorkoutByLocalId(deleteWorkout.getLocalId());
        }
    }

    public void changeWorkoutAccessTypeAndFavourite(int localId, long remoteId, long syncVersion, ROAccessType accessType, SevenTimeStamp accessDate, SevenTimeStamp favouriteDate) {
        Workout workout;
        try {
            // The lookup and every field write share one transaction. Commit is reached only when
            // no exception occurs; otherwise the exception goes to handleTransactionError.
            realm.beginTransaction();
            workout = getWorkoutByLocalId(localId);
            if (workout != null) {
                // The workout with local id 1 keeps its access type and access timestamp. It still
                // gets the favourite and sync fields below.
                if (workout.getLocalId() != 1) {
                    workout.setAccessType(accessType);
                    if (accessDate != null) {
                        workout.setAccessTimestamp(accessDate);
                    }
                }
                // The favourite flag comes only from whether a date was given. A null
                // favouriteDate clears the flag but leaves the previous favourite timestamp in
                // place.
                workout.setFavourite(favouriteDate != null);
                if (favouriteDate != null) {
                    workout.setFavouriteTimestamp(favouriteDate);
                }

                workout.getSyncable().setRemoteId(remoteId);
                workout.getSyncable().setSyncVersion(syncVersion);
            }
            realm.commitTransaction();
        } catch (Exception exception) {
            handleTransactionError(exception);
        }
    }

    /**
     * Opens no transaction itself. It builds the workout through a plain WorkoutManager and then
     * fills the custom fields, a syncable built from remoteId and syncVersion, and the exercises.
     */
    public Workout setupNewCustomWorkout(long remoteId, long syncVersion, String name, String description, String icon, List<Integer> exerciseIds, @NonNull SevenTimeStamp createDate) {
        WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
        Workout customWorkout = workoutManager.setupNewCustomWorkout();
        customWorkout.setCustomName(name);
        customWorkout.setCustomDescription(description);
        customWorkout.setCustomIcon(icon);
        customWorkout.setCustomIconUploaded(true);

        customWorkout.setSyncable(SyncableManager.newInstance(realm).getNewDefinedSyncable(remoteId, syncVersion));

        ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
        // The exercises are resolved from the given ids, and the resulting list replaces the
        // workout's exercises.
        RealmList<Exercise> exercises = exerciseManager.getExercisesFromIds(exerciseIds);
        customWorkout.setExercises(exercises);
        customWorkout.setCreatedAtTimestamp(createDate);

        return customWorkout;
    }

    public void editCustomWorkout(long remoteId, long syncVersion, String name, String description, String iconFilePath, List<Integer> exerciseIds) {
        // Edits with a null or empty name, or fewer than three exercise ids, are ignored silently.
        // For example, ids [3, 8] return here and change nothing.
        if (exerciseIds == null || exerciseIds.size() < 3 || name == null || name.isEmpty()) {
            return;
        }

        Workout customWorkout = getWorkoutByRemoteId(remoteId);

        if (customWorkout != null) {
            ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
            // The exercise lookup runs before the transaction opens, so only the writes happen
            // inside it.
            RealmList<Exercise> exercises = exerciseManager.getExercisesFromIds(exerciseIds);

            try {
                realm.beginTransaction();
                customWorkout.setCustomName(name, true);
                customWorkout.setCustomDescription(description);
                customWorkout.setCustomIcon(iconFilePath);
                // The local-change flag is cleared and the version replaced, so the row records
                // the supplied remote state as its current one.
                customWorkout.getSyncable().setHasLocalChange(false);
                customWorkout.getSyncable().setSyncVersion(syncVersion);
                customWorkout.setExercises(exercises);
                realm.commitTransaction();
            } catch (Exception exception) {
                handleTransactionError(exception);
            }
        }
    }

    @Override
    public boolean saveWorkout(Workout workout) {
        return saveWorkout(workout, true);
    }

    /**
     * Returns the first workout with this nameResName whose exercises match exerciseIds in both
     * length and order, or null if none matches. For example, ids [4, 7, 9] match exercises 4, 7,
     * 9 but not 4, 9, 7.
     */
    public Workout getWorkoutByParameters(String nameResKey, List<Integer> exerciseIds) {
        Workout unlockedWorkout = null;
        RealmResults<Workout> workouts = realm.where(Workout.class).equalTo("nameResName", nameResKey).findAll();

        for (Workout workout : workouts) {
            if (workout.getExercises().size() != exerciseIds.size()) {
                continue;
            }

            boolean isSame = true;
            for (int i = 0; i < exerciseIds.size(); i++) {
                if (workout.getExercises().get(i).getId() != exerciseIds.get(i).intValue()) {
                    isSame = false;
                    break;
                }
            }

            if (isSame) {
                unlockedWorkout = workout;
                break;
            }
        }

        return unlockedWorkout;
    }

    /**
     * Query for non-custom workouts (id below 10000, id not 0) whose access or favourite date is set.
     */
    private RealmQuery<Workout> getWorkoutsWithAccessAndFavouriteChanges() {
        // The group confines the or to the two date conditions, and both id conditions are ANDed
        // onto it. For example, id 5 with only a favourite date matches, while id 0 and id 10000
        // never do.
        return
                realm.where(Workout.class)
                        .beginGroup()
                            .greaterThan("accessDate", 0)
                        .or()
                            .greaterThan("favouriteDate", 0)
                        .endGroup()
                        .notEqualTo("id", 0)
                        .lessThan("id", 10000);
    }

    public RealmResults<Workout> getWorkoutsWithAccessAndFavouriteCreates() {
        RealmQuery<Workout> realmQuery = getWorkoutsWithAccessAndFavouriteChanges();
        // Builds a fresh query on each call and keeps only the rows SyncableManager reports as
        // un-pushed.
        return SyncableManager.getAllUnPushed(realmQuery).findAll();
    }

    public RealmResults<Workout> getWorkoutsWithAccessAndFavouriteUpdates() {
        RealmQuery<Workout> realmQuery = getWorkoutsWithAccessAndFavouriteChanges();
        // Same base query as the creates variant, narrowed instead to rows that have local
        // changes.
        return SyncableManager.getAllWithLocalChanges(realmQuery).findAll();
    }

    /**
     * Chooses which SyncableManager filter getAllCustomWorkoutsChanges applies.
     */
    public enum LocalChangeType {
        UPDATES,
        CREATES,
        DELETES
    }

    /**
     * Deletes locally every custom workout that getAllCustomWorkoutsChanges reports as pending a
     * remote delete, one at a time by local id.
     */
    public void removeAllWithPendingRemoteDelete() {
        RealmResults<Workout> userWorkouts = getAllCustomWorkoutsChanges(LocalChangeType.DELETES);
        for (Workout workout : userWorkouts) {
            deleteWorkoutByLocalId(workout.getLocalId());
        }
    }

    /**
     * Throws unless the caller already holds a transaction. Freestyle and custom workouts are
     * skipped, and every other synced workout is reset to remote id -1 with cleared flags, a null
     * version, and zeroed access and favourite state.
     */
    public void lockAllSyncedWorkouts() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Realm must be in transaction");
        }

        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        RealmResults<Workout> workouts = syncableManager.getAllSynced(Workout.class);

        for (Workout workout : workouts) {
            if (!workout.isFreestyle() && !workout.isCustom()) {
                workout.getSyncable().setRemoteId(-1L);
                workout.getSyncable().setHasLocalChange(false);
                workout.getSyncable().setPendingForRemoteDelete(false);
                workout.getSyncable().setSyncVersion(null);

                // As in changeWorkoutAccessTypeAndFavourite, local id 1 keeps its access type. Its
                // timestamps and favourite flag are still reset below.
                if (workout.getLocalId() != 1) {
                    workout.setAccessType(ROAccessType.Locked);
                }
                workout.setAccessTimestamp(new SevenTimeStamp(0L, 0));
                workout.setFavourite(false);
                workout.setFavouriteTimestamp(new SevenTimeStamp(0L, 0));
            }
        }
    }

    public void removeAllSyncedCustomWorkouts() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Realm must be in transaction");
        }

        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        RealmResults<Workout> workouts = syncableManager.getAllSynced(Workout.class);

        for (Workout workout : workouts) {
            if (workout.isCustom()) {
                // The syncable is deleted first because Realm rejects reading fields of an object
                // that has already been deleted. Calling getSyncable after deleting the workout
                // would fail.
                workout.getSyncable().deleteFromRealm();
                workout.deleteFromRealm();
            }
        }
    }
}
