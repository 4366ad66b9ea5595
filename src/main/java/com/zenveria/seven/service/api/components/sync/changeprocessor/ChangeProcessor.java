/*
 * Base class for the processors that sync one kind of local Realm data with the server. A subclass
 * builds outgoing commands through getLocalDeletes, getLocalCreates and getLocalUpdates. It then
 * applies the server's answers in two ways: onWriteResult handles confirmations of pushed
 * commands, and onReadResult handles arrays of pulled changes. The shared helpers do the common
 * work. applyWriteSuccess uses the class passed to the constructor to find the confirmed local
 * object and mark its Syncable as written. throwValidationError logs the offending object and then
 * always throws. Each processor owns one Gson instance, which its subclasses use for parsing and
 * logging.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.service.api.components.sync.changeprocessor.ChangeProcessorWSSeven;
import com.zenveria.seven.legacy.service.api.components.sync.changeprocessor.ChangeProcessorWorkout;
import com.zenveria.seven.legacy.core.database.entity.User;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.legacy.util.ErrorHandler;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

import timber.log.Timber;

public abstract class ChangeProcessor {

    /**
     * The concrete processor's class, passed up by each subclass constructor; applyWriteSuccess
     * compares it against known processor classes to decide which manager resolves the local
     * object.
     */
    private Class clazz;
    private ChangeProcessorCallbacks changeProcessorCallbacks;
    /**
     * Created once per processor and handed to subclasses through getGson, both for parsing pulled
     * JSON and for logging objects in throwValidationError.
     */
    private Gson gson;

    public ChangeProcessor(Class clazz, ChangeProcessorCallbacks changeProcessorCallbacks)
    {
        this.clazz = clazz;
        this.changeProcessorCallbacks = changeProcessorCallbacks;
        gson = new Gson();
    }

    public abstract CommandType getCommandType();

    /**
     * Each call returns a new list of commands to push; a ValidationErrorException from any object
     * propagates out, so no list is returned for that call.
     */
    public abstract List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException;
    public abstract List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException;
    public abstract List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException;

    /**
     * mapper carries the local ID of the confirmed object; timestamp and logEntry are what
     * applyWriteSuccess stores as sync time and write sequence.
     */
    public abstract void onWriteResult(Mapper mapper, long timestamp, long logEntry, CommandAction commandAction, Realm realm);
    /**
     * Every element of jsonArray belongs to the same commandAction; timeStamp is the value stored
     * on syncables created or updated from this read.
     */
    public abstract void onReadResult(JsonArray jsonArray, long timeStamp, CommandAction commandAction, Realm realm);

    public ChangeProcessorCallbacks getChangeProcessorCallbacks() {
        return changeProcessorCallbacks;
    }

    public Gson getGson() {
        return gson;
    }

    public int maxInt(int currentValue) {
        if(currentValue < Integer.MAX_VALUE) {
            return currentValue;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The long overload caps at Integer.MAX_VALUE: 3000000000L returns 2147483647L, while 5L
     * passes unchanged. There is no lower bound, so negatives pass through.
     */
    public long maxInt(long currentValue) {
        if(currentValue < Integer.MAX_VALUE) {
            return currentValue;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Caps at Short.MAX_VALUE: 40000 returns 32767 and 100 stays 100. Values are never raised, so
     * anything below Short.MIN_VALUE is returned as is.
     */
    public int maxSmallInt(int currentValue) {
        if(currentValue < Short.MAX_VALUE) {
            return currentValue;
        } else {
            return Short.MAX_VALUE;
        }
    }

    /**
     * First resolves the local object's Syncable through the manager that matches clazz. It then
     * passes that Syncable to SyncableManager together with the server sync time, the write
     * sequence and the mapper's flag for changes made during the write.
     */
    public void applyWriteSuccess(Mapper mapper, long syncTime, long writeSeq, Realm realm) {

        // Given our local ID, we can associate it with the C&C update, then find that object and mark it as synced

        int localId = mapper.getLocalId();
        Syncable syncable = null;

        // The branches dispatch on the processor class. The user and plan branches ignore localId
        // and take the single current user or current plan instead.
        if(clazz.equals(ChangeProcessorAchievement.class)) {

            syncable = AchievementManager.newInstance(realm).getAchievementByLocalId(localId).getSyncable();

        }  else if(clazz.equals(ChangeProcessorWorkoutAccess.class)) {

            syncable = WorkoutManager.newInstance(realm).getWorkoutByLocalId(localId).getSyncable();

        } else if(clazz.equals(ChangeProcessorWorkout.class)) {

            syncable = WorkoutManager.newInstance(realm).getWorkoutByLocalId(localId).getSyncable();

        } else if(clazz.equals(ChangeProcessorUser.class)) {

            syncable = UserManager.newInstance(realm).getCurrentUser().getSyncable();

        } else if(clazz.equals(ChangeProcessorWSExternal.class)) {

            syncable = WorkoutSessionExternalManager.newInstance(realm).getWorkoutSessionExternalById(localId).getSyncable();

        } else if(clazz.equals(ChangeProcessorWSSeven.class)) {

            syncable = WorkoutSessionSevenManager.newInstance(realm).getWorkoutSessionSevenById(localId).getSyncable();

        } else if(clazz.equals(ChangeProcessorHeartEvent.class)) {

            syncable = HeartEventManager.newInstance(realm).getHeartEventById(localId).getSyncable();

        } else if(clazz.equals(ChangeProcessorPauseEvent.class)) {

            syncable = PauseEventManager.newInstance(realm).getPauseEventById(localId).getSyncable();

        } else if(clazz.equals(ChangeProcessorPlan.class)) {

            syncable = new CurrentPlanManager(realm).getCurrentPlan().getSyncable();

        }


        SyncableManager.newInstance(realm).applyWriteSuccess(syncable, syncTime, writeSeq, mapper.hasChangesWhileInWrite());
    }

    /**
     * Always ends by throwing ValidationErrorException with the given tag and message. The void
     * return is never reached normally, so callers such as generateRO do not continue past a
     * failed check.
     */
    public <E extends RealmObject> void throwValidationError(String tag, String msg, E objectToSend, Realm realm) throws ValidationErrorException {

        try {
            // Logging needs an open Realm to read a managed object, so it is skipped when the
            // Realm is null or closed, or when there is no object.
            if(realm != null && !realm.isClosed() && objectToSend != null) {
                // For a User, only the remote ID is logged, never the serialized object.
                if(objectToSend instanceof User) {
                    User user = (User) objectToSend;
                    String userId = user.getRemoteId();
                    if(userId != null) {
                        Timber.e("userId: %s", userId);
                    }
                } else {

                    RealmObject realmObject = objectToSend;

                    if(realmObject.isManaged()) {
                        // The managed object is copied out of Realm with depth 1 so that Gson
                        // serializes plain field values; references deeper than one level are null
                        // in the copy.
                        realmObject = realm.copyFromRealm(realmObject, 1);
                    }

                    Timber.e(getGson().toJson(realmObject));

                }
            }
        } catch(Exception e) {
            ErrorHandler.logError(e, "ChangeProcessor", true);
        }

        throw new ValidationErrorException(tag, msg);
    }
}
