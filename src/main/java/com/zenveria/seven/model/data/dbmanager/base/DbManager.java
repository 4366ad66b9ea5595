/*
 * Base for the per-entity Realm data managers. Each instance works on one Realm: the one handed to
 * the constructor, or one opened from the default configuration. It records which of the two it
 * got, so closeRealmInstance can warn when it closes an instance the caller owns. getDetached
 * copies managed objects out inside a transaction, and handleTransactionError rolls back on
 * failure. handleSyncPendingWriteScenario flags sync write mappers when a record changes during a
 * write. The static validateModelData opens its own default Realm, checks workouts, achievements,
 * exercises and plans for null resource-name fields, and closes that Realm on every path.
 */
package com.zenveria.seven.model.data.dbmanager.base;

import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.api.ApiComponentType;
import com.zenveria.seven.service.api.ApiCoordinator;
import com.zenveria.seven.legacy.service.api.components.sync.SyncCoordinator;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.util.BaseValidationException;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public abstract class DbManager {

    /**
     * Every helper method uses this instance, and subclasses and callers can read it directly.
     */
    public Realm realm;
    /**
     * Set only when clazz is non-null; otherwise it stays null and log calls get a null tag.
     */
    public String TAG;
    /**
     * Entity class used to find sync mappers by local id; when it is null,
     * handleSyncPendingWriteScenario does nothing.
     */
    private Class clazz;

    /*
     * If a Realm instance is passed to be used by the dbmanager, the user should take care to
     * close it himself. In case it's not been passed, the dbmanager take care of it.
     */
    private boolean passedRealmInstance;


    public DbManager(Realm realm, Class clazz){

        // This must be read from the argument before the field is assigned, because this.realm is
        // never null after the next statement.
        this.passedRealmInstance = realm != null;
        // If db already opened use it
        this.realm = (realm == null) ?
                DatabaseConfig.getDefaultRealm() : realm;
        this.clazz = clazz;
        if(clazz != null){
            this.TAG = "DBManager of " + clazz.getSimpleName();
        }
    }

    /**
     * Returns true only if all four queries find zero rows with a missing field. It stops at the
     * first entity type that fails, logs a BaseValidationException and returns false. The finally
     * block closes the Realm even when a query throws.
     */
    public static boolean validateModelData(){

        Realm r = DatabaseConfig.getDefaultRealm();

        try{
            Log.d(DbManager.class.getSimpleName(), "validateModelData started");

            // Only workouts with id below 10000 are checked. The group turns the four null checks
            // into one OR condition that is ANDed with the id bound, so a workout with id 10000
            // and null fields is not counted.
            RealmQuery<RealmWorkout> wQ = r.where(RealmWorkout.class)
                    .lessThan("id", 10000)
                    .beginGroup().isNull("iconSuffixName")
                        .or().isNull("nameResName")
                        .or().isNull("descriptionResName")
                        .or().isNull("descriptionLongResName")
                    .endGroup();
            // Despite its name, the flag is true when no workout failed the check.
            final boolean workoutsFakeData = wQ.count() == 0L;
            if(!workoutsFakeData){
                ErrorHandler.logError(new BaseValidationException("Workouts validation failed"), DbManager.class.getSimpleName(), true);
                return false;
            }

            // Without a group the chain is a plain OR, so an achievement missing any one of the
            // four fields makes the count non-zero.
            if(r.where(Achievement.class)
                    .isNull("nameResName")
                    .or().isNull("descriptionResName")
                    .or().isNull("iconNormalResName")
                    .or().isNull("iconLargeResName")
                    .count() != 0){
                ErrorHandler.logError(new BaseValidationException("Achievements validation failed"), DbManager.class.getSimpleName(), true);
                return false;
            }

            if(r.where(RealmExercise.class)
                    .isNull("nameResName")
                    .or().isNull("descriptionBulletsArrResName")
                .count() != 0){
                ErrorHandler.logError(new BaseValidationException("Exercises validation failed"), DbManager.class.getSimpleName(), true);
                return false;
            }

            if(r.where(Plan.class)
                    .isNull("nameResName")
                    .or().isNull("descriptionResName")
                    .count() != 0){
                ErrorHandler.logError(new BaseValidationException("Plans validation failed"), DbManager.class.getSimpleName(), true);
                return false;
            }

            Log.d(DbManager.class.getSimpleName(), "validateModelData completed with success");
            return true;
        }
        finally {
            r.close();
        }
    }

    /**
     * Closes the instance whichever way it was obtained; the passed flag only adds an error log. A
     * second call returns early at the isClosed check, and close exceptions are logged, not
     * rethrown.
     */
    public void closeRealmInstance(){
        if(realm == null || realm.isClosed()) {
            Log.d(this.TAG, "Realm instance already released");
            return;
        }
        try{
            realm.close();
            if(passedRealmInstance){
                Log.e(TAG, "Passed Realm instance closed! Is this really what you want?");
            }
        }catch (Exception e){
            ErrorHandler.logError(e, this.TAG, true);
        }
    }

    public <E extends RealmObject> E getDetached(E object){
        return getDetached(object, 1);
    }

    /**
     * Returns null for null input and the same object when it is unmanaged. Otherwise it returns a
     * copy that follows relations down to limit levels; the overload passes 1. On an exception the
     * transaction is cancelled and null is returned, so a caller cannot tell a failure from null
     * input.
     */
    public <E extends RealmObject> E getDetached(E object, int limit){
        if(object == null) return null;
        if(!object.isManaged()) return object;
        try {
            realm.beginTransaction();
            E detachedObject = realm.copyFromRealm(object, limit);
            realm.commitTransaction();
            return detachedObject;
        }catch (Exception e){
            handleTransactionError(e);
            return null;
        }
    }

    /**
     * Gets the sync component and, if a write mapper exists for this entity class and local id,
     * marks it as changed during the write. With no sync component or no clazz, nothing happens.
     */
    public void handleSyncPendingWriteScenario(final int localId) {
        SyncCoordinator s = (SyncCoordinator) ApiCoordinator.getInstance(SevenApplication.getAppContext())
                .getApiComponent(ApiComponentType.SYNC);
        if (s != null && clazz!= null) {
            // check if an entry is in WRITE
            Mapper m = s.getWriteMapperHandler().getMapperWithLocalId(localId,clazz);
            if(m != null) {
                m.setHasChangesWhileInWrite(true);
            }
        }
    }


    /**
     * Cancelling the open transaction leaves the Realm usable for later writes. The
     * isInTransaction guard lets this run after a failure outside a transaction too.
     */
    public void handleTransactionError(Exception e){
        ErrorHandler.logError(e, this.TAG, true);
        e.printStackTrace();
        if(realm.isInTransaction()){
            realm.cancelTransaction();
        }
    }
}
