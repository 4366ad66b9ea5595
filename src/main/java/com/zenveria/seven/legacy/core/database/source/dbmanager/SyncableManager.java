/*
 * Builds Realm query filters and updates for the sync state kept in Syncable objects, where a
 * remoteId of REMOTE_ID_UNSET marks a record the server has never assigned an id to. The static
 * filters join through the "syncable" link of any RealmObject, and the instance query methods
 * apply them to a whole class on this manager's realm. The write methods open their own
 * transaction, except resetSyncable, which only acts inside a transaction the caller already
 * holds. doCleanupAfterServerScrewedUp combines these: it deletes custom workouts and resets every
 * syncable whose syncVersion is newer than a given version.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import timber.log.Timber;

public class SyncableManager extends DbManager {

    ////////////////////
    // Static methods for query filtering
    ////////////////////

    public final static long REMOTE_ID_UNSET = -1L;

    public static <E extends RealmObject> RealmQuery<E> getAllSynced(RealmQuery<E> query) {
        return query.notEqualTo("syncable.remoteId", REMOTE_ID_UNSET);
    }

    public static <E extends RealmObject> RealmQuery<E> getAllUnPushed(RealmQuery<E> query) {
        return query.equalTo("syncable.remoteId", REMOTE_ID_UNSET);
    }

    /**
     * Rows still at REMOTE_ID_UNSET are left out even if flagged, so they are found only by
     * getAllUnPushed; for example remoteId -1 with hasLocalChange true is unpushed, while remoteId
     * 42 with the flag set is a local change.
     */
    public static <E extends RealmObject> RealmQuery<E> getAllWithLocalChanges(RealmQuery<E> query) {
        return query.equalTo("syncable.hasLocalChange", Boolean.TRUE)
                .notEqualTo("syncable.remoteId", REMOTE_ID_UNSET);
    }

    /**
     * Only rows the server already knows can be pending a remote delete; unpushed rows are
     * excluded just as in getAllWithLocalChanges.
     */
    public static <E extends RealmObject> RealmQuery<E> getAllPendingForDelete(RealmQuery<E> query) {
        return query.equalTo("syncable.pendingForRemoteDelete", Boolean.TRUE)
                .notEqualTo("syncable.remoteId", REMOTE_ID_UNSET);
    }

    public static <E extends RealmObject> RealmQuery<E> ignorePendingForRemoteDelete(RealmQuery<E> query) {
        return query.equalTo("syncable.pendingForRemoteDelete", Boolean.FALSE);
    }


    /**
     * Guard used before remoteId lookups: it logs an error and returns true for -1, so callers
     * return null or false instead of matching every unpushed row.
     */
    public static boolean isUnsetRemoteIdLookup(long remoteId){
        if(remoteId == REMOTE_ID_UNSET){
            Timber.e("Ignored lookup by unset remote id");
            return true;
        }
        return false;
    }


    ////////////////////
    // Static methods for manager creation
    ////////////////////

    public SyncableManager(Realm realmOverride) {
        super(realmOverride, Syncable.class);
    }

    public static SyncableManager newInstance(Realm realmOverride) {
        return new SyncableManager(realmOverride);
    }

    public static SyncableManager newInstance() {
        // Passes a null realm so that DbManager decides which Realm instance to use.
        return new SyncableManager(null);
    }


    ////////////////////
    // Initialization methods
    ////////////////////

    public Syncable getNewDefaultSyncable() {
        return getNewDefinedSyncable(REMOTE_ID_UNSET, null);
    }

    /**
     * Inside an open transaction the Syncable is created managed on this realm; outside one it is
     * a plain unmanaged object that the caller must persist, for example through
     * copyToRealmOrUpdate.
     */
    public Syncable getNewDefinedSyncable(long remoteId, Long syncVersion) {
        Syncable syncable =
                realm.isInTransaction()
                ? realm.createObject(Syncable.class)
                : new Syncable();

        syncable.setRemoteId(remoteId);
        syncable.setHasLocalChange(false);
        syncable.setPendingForRemoteDelete(false);
        syncable.setSyncVersion(syncVersion);
        return syncable;
    }

    /**
     * With detached true the result goes through DbManager's getDetached; otherwise the live
     * managed object is returned.
     */
    public Syncable getSyncableByRemoteId(long remoteId, boolean detached){
        if(isUnsetRemoteIdLookup(remoteId)){
            return null;
        }

        Syncable syncable = realm.where(Syncable.class)
                .equalTo("remoteId", remoteId)
                .findFirst();
        if (syncable != null) {
            if(detached){
                return getDetached(syncable);
            }else{
                return syncable;
            }
        }
        return null;
    }


    ////////////////////
    // Basic syncable methods
    ////////////////////

    public void resetSyncable(Syncable syncable){
        // Does nothing unless the syncable is managed and the caller already holds a transaction,
        // because this method never begins one itself.
        if(syncable != null && syncable.isManaged() && realm.isInTransaction()){
            syncable.setRemoteId(REMOTE_ID_UNSET);
            syncable.setHasLocalChange(false);
            syncable.setPendingForRemoteDelete(false);
            syncable.setSyncVersion(null);
        }
    }

    public void updateSyncableRemoteId(Syncable syncable, long remoteId, long syncVersion) {
        updateSyncableRemoteId(syncable, remoteId, syncVersion, false);
    }

    /**
     * Begins its own transaction, so it must not be called while one is already open on this
     * realm; failures go to handleTransactionError.
     */
    public void updateSyncableRemoteId(Syncable syncable, long remoteId, long syncVersion, boolean withLocalChange) {
        try {
            realm.beginTransaction();
            syncable.setRemoteId(remoteId);
            syncable.setSyncVersion(syncVersion);
            syncable.setHasLocalChange(withLocalChange);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Queries through the class's "syncable" link, so cls must have that field.
     */
    public <E extends RealmObject> boolean doesObjectExist(Class<E> cls, long remoteId) {
        if (isUnsetRemoteIdLookup(remoteId)) {
            return false;
        }
        E realmObject = realm.where(cls).equalTo("syncable.remoteId", remoteId).findFirst();
        return realmObject != null;
    }


    ////////////////////
    // Queries
    ////////////////////

    public <E extends RealmObject> RealmResults<E> getAllSynced(Class<E> cls) {
        return getAllSynced(realm.where(cls)).findAll();
    }

    public <E extends RealmObject> RealmResults<E> getAllUnPushed(Class<E> cls) {
        return getAllUnPushed(realm.where(cls)).findAll();
    }

    public <E extends RealmObject> RealmResults<E> getAllWithLocalChanges(Class<E> cls) {
        return getAllWithLocalChanges(realm.where(cls)).findAll();
    }

    public <E extends RealmObject> RealmResults<E> getAllPendingForDelete(Class<E> cls) {
        return getAllPendingForDelete(realm.where(cls)).findAll();
    }


    /**
     * A remoteId of REMOTE_ID_UNSET keeps the stored id, while syncVersion is always overwritten;
     * hasLocalChange takes the value of success. A null syncable returns before any transaction is
     * opened.
     */
    public void applyWriteSuccess(Syncable syncable, long remoteId, long syncVersion, boolean success) {

        if(syncable == null ){
            return;
        }

        try {
            realm.beginTransaction();
            syncable.setHasLocalChange(success);
            if(REMOTE_ID_UNSET != remoteId){
                syncable.setRemoteId(remoteId);
            }
            syncable.setSyncVersion(syncVersion);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * With syncVersion 10, a record with remoteId 5 and syncVersion 12 is affected; one with
     * version 8, a null version or remoteId -1 is not.
     */
    public void doCleanupAfterServerScrewedUp(long syncVersion){
        RealmResults<RealmWorkout> workouts = realm.where(RealmWorkout.class)
                .notEqualTo("syncable.remoteId", REMOTE_ID_UNSET)
                .isNotNull("syncable.syncVersion")
                .greaterThan("syncable.syncVersion", syncVersion)
                .findAll();

        // Only custom workouts are deleted; other matching workouts stay and keep their rows, and
        // their syncables are reset below.
        for(RealmWorkout workout: workouts){
            if(workout.isCustom()){ // loose this data
                WorkoutManager.newInstance(realm).deleteWorkoutByLocalId(workout.getLocalId());
            }
        }

        try {
            // The transaction is opened before the query and the loop, because resetSyncable skips
            // any syncable when no transaction is open.
            realm.beginTransaction();
            RealmResults<Syncable> syncables = realm.where(Syncable.class)
                    .notEqualTo("remoteId", REMOTE_ID_UNSET)
                    .isNotNull("syncVersion")
                    .greaterThan("syncVersion", syncVersion)
                    .findAll();
            for(Syncable syncable: syncables){
                resetSyncable(syncable);
            }
            realm.commitTransaction();
        }catch (Exception e){
            handleTransactionError(e);
        }
    }
}
