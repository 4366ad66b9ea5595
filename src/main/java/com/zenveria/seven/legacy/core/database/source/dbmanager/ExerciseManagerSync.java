/*
 * Extends ExerciseManager with a write that records sync data on an exercise, and declares
 * LocalChangeType with update, create and delete values.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

public class ExerciseManagerSync extends ExerciseManager {

    public enum LocalChangeType {
        UPDATES, CREATES, DELETES
    }

    public ExerciseManagerSync(Realm realm) {
        super(realm);
    }

    public static ExerciseManagerSync newInstance() {
        return new ExerciseManagerSync(null);
    }

    public static ExerciseManagerSync newInstance(Realm realm) {
        return new ExerciseManagerSync(realm);
    }

    /**
     * Sets the access timestamp, remote id and sync version
     * of an exercise.
     *
     */
    public void changeExerciseAccessType(int exerciseId, long remoteId, long syncVersion, SevenTimeStamp accessTimeStamp) {
        try {
            realm.beginTransaction();

            // The lookup runs inside the transaction so that the returned managed exercise can be
            // changed.
            RealmExercise exercise = getExerciseById(exerciseId);

            if (exercise != null) {
                // An exercise with id 0 never gets a new access timestamp, and a null timestamp
                // leaves the stored one unchanged; remote id and sync version are written
                // regardless. A missing exercise just leads to an empty commit.
                if (exercise.getId() != 0) {
                    if (accessTimeStamp != null) {
                        exercise.setAccessTimestamp(accessTimeStamp);
                    }
                }

                exercise.getSyncable().setRemoteId(remoteId);
                exercise.getSyncable().setSyncVersion(syncVersion);
            }

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }
}
