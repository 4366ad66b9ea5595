/*
 * Syncs which workouts the user has unlocked and how. Local workouts with pending access changes
 * are validated and sent as WorkoutAccessCreate commands, and this type never produces deletes or
 * updates. Server create results are matched to local workouts by sevenId, and their access type,
 * remote ids and unlock time are written back. Confirmed writes go through applyWriteSuccess.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.model.data.core.Workout;
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.WorkoutAccessCreate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROWorkoutAccess;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.AccessType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWorkoutAccess extends ChangeProcessor {

    private static final String TAG = ChangeProcessorWorkoutAccess.class.getSimpleName();

    public ChangeProcessorWorkoutAccess(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorWorkoutAccess.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.WorkoutAccess;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////       LOCAL COMMANDS             /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////

    private ROWorkoutAccess generateRTWorkoutAccess(Workout workout) throws ValidationErrorException {

        // A null or negative sevenId fails validation and zero passes; for example, -1 is rejected
        // and 0 is accepted.
        if (workout.getSevenId() == null || workout.getSevenId() < 0) {
            throwValidationError(TAG, "invalid sevenId");
        }

        // The access date is wrapped in DateTime, and the local access type is converted to the
        // server AccessType by getAccessTypeForLocalType.
        return new ROWorkoutAccess(workout.getSyncable().getRemoteIdLong(), workout.getSevenId(), new DateTime(workout.getAccessDate()), AccessType.getAccessTypeForLocalType(workout.getAccessType()));
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        // One create is built per workout with access changes. A single invalid workout aborts the
        // whole list through the validation exception.
        List<Workout> workoutList = WorkoutManagerSync.getInstance(realm).getWorkoutsWithAccessChanges();

        List<CommandObject> list = new ArrayList<>();
        for (Workout workout : workoutList) {

            list.add(new WorkoutAccessCreate(generateRTWorkoutAccess(workout), workout.getId(), workout.getClass()));
        }

        return list;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        // Access records are only ever created, so there are never local deletes or updates to
        // send.
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////         API RESULTS          /////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onReadResult(JsonArray jsonArray, long remoteId, CommandAction commandAction, Realm realm) throws Exception {

        WorkoutManagerSync wMan = WorkoutManagerSync.getInstance(realm);

        for (JsonElement jsonElement : jsonArray) {

            // Only create results are applied; read results for any other action are ignored.
            if (commandAction == CommandAction.Create) {

                //get and update workout
                ROWorkoutAccess roWorkoutAccess = getGson().fromJson(jsonElement, ROWorkoutAccess.class);

                // A result whose sevenId matches no local workout is skipped without error.
                Workout workout = wMan.getWorkoutBySevenId(roWorkoutAccess.getSevenId());

                if (workout != null) {
                    // Server access types map to two local values: Paid becomes PURCHASED, and any
                    // other code, including an unrecognised one, becomes EARNED.
                    int localAccessType = Workout.AccessType.EARNED.getValue();

                    if (roWorkoutAccess.getAccessType().equals(AccessType.Paid.getCode())) {
                        localAccessType = Workout.AccessType.PURCHASED.getValue();
                    }

                    //update access type and set access date
                    wMan.changeWorkoutAccessType(workout.getId(), roWorkoutAccess.getRemoteId(), remoteId, localAccessType, roWorkoutAccess.getUnlockedAt().getTimestamp());
                }

                // The callback fires once per create element, even when no local workout matched.
                getChangeProcessorCallbacks().onWorkoutAccessChanged();

            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long remoteId, long writeId, CommandAction action, Realm realm) {

        // Only create writes are recorded and other actions are ignored, which matches
        // getLocalCreates being the only source of commands here.
        if (action == CommandAction.Create) {
            applyWriteSuccess(mapper, remoteId, writeId, realm);
        }
    }
}
