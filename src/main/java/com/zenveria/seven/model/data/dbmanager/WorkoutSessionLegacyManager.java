/*
 * Reads and clears stored WorkoutSessionLegacy rows through a Realm handed to getInstance.
 * clearTable deletes every row of that type in one transaction and cancels the transaction if an
 * exception is thrown. getAllWorkoutSessions runs a query with no filter, so it returns every
 * stored row.
 */
package com.zenveria.seven.model.data.dbmanager;

import android.util.Log;

import com.zenveria.seven.model.data.core.WorkoutSessionLegacy;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;

import io.realm.Realm;
import io.realm.RealmResults;

@Deprecated
public class WorkoutSessionLegacyManager extends DbManager {
    private static final String TAG = WorkoutSessionLegacyManager.class.getSimpleName();

    private WorkoutSessionLegacyManager(boolean isSharedRealm, Realm realmInstance) {
        super(realmInstance, WorkoutSessionLegacyManager.class);
    }

    //==============================================================================================
    // Delete
    //==============================================================================================
    public void clearTable(){
        try {
            // Realm allows deletes only inside a write transaction, so the transaction must begin
            // before the delete.
            realm.beginTransaction();
            realm.delete(WorkoutSessionLegacy.class);
            realm.commitTransaction();
        } catch (Exception ex){
            Log.e(TAG, ex.getMessage());
            // Cancelling discards the uncommitted delete, so the table is left as it was before
            // the call.
            realm.cancelTransaction();
        }
    }

    //==============================================================================================
    // Queries
    //==============================================================================================
    public RealmResults<WorkoutSessionLegacy> getAllWorkoutSessions(){
        // findAll gives an empty result, not null, when the table has no rows.
        return realm.where(WorkoutSessionLegacy.class).findAll();
    }


    //==============================================================================================
    // Factory constructors
    //==============================================================================================
    public static WorkoutSessionLegacyManager getInstance(Realm realmI){
        // The flag is true because the Realm comes from the caller.
        return new WorkoutSessionLegacyManager(true, realmI);
    }
}
