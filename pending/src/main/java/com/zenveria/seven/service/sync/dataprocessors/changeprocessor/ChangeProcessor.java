/*
 * Defines the shared base for sync change processors, each of which lists local creates, deletes
 * and updates as command objects for a Realm and applies the server's read and write results back
 * to it. Subclasses pass their own class token and a callbacks object to the constructor. The base
 * keeps one Gson instance for parsing results and offers helpers for raising validation errors and
 * for capping numbers. Its applyWriteSuccess step finds the written record's Syncable by the class
 * token and passes it to SyncableManager.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.model.data.dbmanager.AchievementManager;
import com.zenveria.seven.model.data.dbmanager.HeartLogManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.dbmanager.UserManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;

import io.realm.Realm;

import java.util.List;

public abstract class ChangeProcessor {

    /**
     * Created once in the constructor and shared through getGson, so subclasses parse every result
     * element with the same instance.
     */
    private Gson gson;
    private ChangeProcessorCallbacks changeProcessorCallbacks;
    /**
     * Holds the concrete subclass given to the constructor; applyWriteSuccess compares against it
     * to decide which manager loads the written record.
     */
    private Class clazz;

    ChangeProcessor(Class clazz, ChangeProcessorCallbacks changeProcessorCallbacks) {
        this.clazz = clazz;
        this.changeProcessorCallbacks = changeProcessorCallbacks;
        gson = new Gson();
    }

    public abstract CommandType getCommandType();

    public abstract List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException;

    public abstract List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException;

    public abstract List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException;

    public abstract void onReadResult(JsonArray resultArray, long baseTimestamp, CommandAction commandAction, Realm realm) throws Exception;

    public abstract void onWriteResult(Mapper mapper, long baseTimestamp, long pushTimestamp, CommandAction commandAction, Realm realm);

    /**
     * Never returns normally, so a subclass can call it inside a check and the exception ends that
     * whole collection step.
     */
    void throwValidationError(String tag, String message) throws ValidationErrorException {
        throw new ValidationErrorException(tag, message);
    }

    /**
     * Loads the local record named by mapper.getLocalId(), takes its Syncable and hands it to
     * SyncableManager with both timestamps and whether the record changed while the write was in
     * flight. For any class not listed below, syncable stays null when it is passed on.
     */
    void applyWriteSuccess(Mapper mapper, long baseTimestamp, long pushTimestamp, Realm realm) {

        Syncable syncable = null;

        if (clazz.equals(ChangeProcessorAchievement.class)) {
            syncable = AchievementManager.getInstance(realm).getAchievementById(mapper.getLocalId()).getSyncable();
        } else if (clazz.equals(ChangeProcessorWorkoutAccess.class)) {
            // Workout access and workout writes both resolve through WorkoutManager by the same
            // local id.
            syncable = WorkoutManager.getInstance(realm).getWorkoutById(mapper.getLocalId()).getSyncable();
        } else if (clazz.equals(ChangeProcessorWorkout.class)) {
            syncable = WorkoutManager.getInstance(realm).getWorkoutById(mapper.getLocalId()).getSyncable();
        } else if (clazz.equals(ChangeProcessorUser.class)) {
            // The user branch ignores the mapper's local id and always uses the current user.
            syncable = UserManager.getInstance(realm).getCurrentUser().getSyncable();
        } else if (clazz.equals(ChangeProcessorWSExternal.class)) {
            syncable = WorkoutSessionExternalManager.getInstance(realm).getWorkoutSessionExternalById(mapper.getLocalId()).getSyncable();
        } else if (clazz.equals(ChangeProcessorWSSeven.class)) {
            syncable = WorkoutSessionSevenManager.getInstance(realm).getWorkoutSessionSevenById(mapper.getLocalId()).getSyncable();
        } else if (clazz.equals(ChangeProcessorHeartLog.class)) {
            syncable = HeartLogManager.getInstance(realm).getHearLogById(mapper.getLocalId()).getSyncable();
        }

        SyncableManager.getInstance(realm).applyWriteSuccess(syncable, baseTimestamp, pushTimestamp, mapper.hasChangesWhileInWrite());
    }

    int maxInt(int target){
        if(target>=Integer.MAX_VALUE){
            return Integer.MAX_VALUE;
        } else {
            return target;
        }
    }

    /**
     * Caps a long at the int range, e.g. 3,000,000,000 becomes 2,147,483,647; values below the
     * cap, including negatives, pass through unchanged.
     */
    long maxInt(long target){
        if(target>=Integer.MAX_VALUE){
            return Integer.MAX_VALUE;
        } else {
            return target;
        }
    }

    /**
     * Caps at Short.MAX_VALUE, e.g. 40000 becomes 32767 while 100 stays 100; there is no lower
     * bound.
     */
    int maxSmallInt(int target){
        if(target>=Short.MAX_VALUE){
            return Short.MAX_VALUE;
        } else {
            return target;
        }
    }

    ChangeProcessorCallbacks getChangeProcessorCallbacks() {
        return changeProcessorCallbacks;
    }

    Gson getGson() {
        return gson;
    }

}
