/*
 * Adds a sync-side write to the exercise manager that stores the server's remote id, sync version
 * and access timestamp on a local exercise in one transaction.
 */
package com.zenveria.seven.model.data.dbmanager;

import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;

import io.realm.Realm;
import io.realm.RealmQuery;

public class ExerciseManagerSync extends ExerciseManager {

    public enum LocalChangeType {
        UPDATES, CREATES, DELETES
    }

    private ExerciseManagerSync(Realm realm) {
        super(realm);
    }

    public static ExerciseManagerSync newInstance() {
        return new ExerciseManagerSync(null);
    }

    public static ExerciseManagerSync newInstance(Realm realm) {
        return new ExerciseManagerSync(realm);
    }

    private RealmQuery<RealmWorkout> getExercisesWithAccessChanges() {
        return realm.where(RealmWorkout.class).greaterThan("accessDate", 0);
    }


    /**
     * If no exercise has this id, nothing is changed but the empty transaction is still committed.
     * A null accessDate leaves the stored timestamp as it was.
     */
    public void changeExerciseAccessType(int exerciseId, long remoteId, long syncVersion, SevenTimeStamp accessDate) {
        try {
            realm.beginTransaction();
            RealmExercise exercise = getExerciseById(exerciseId);
            if (exercise != null) {
                if (exercise.getId() != 0) { // No exercise 0, so we don't want to add it.
                    if (accessDate != null) {
                        exercise.setAccessTimestamp(accessDate);
                    }
                }

                // The remote id and sync version are written even for id 0, which only skips the
                // access timestamp.
                exercise.getSyncable().setRemoteId(remoteId);
                exercise.getSyncable().setSyncVersion(syncVersion);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }
}
