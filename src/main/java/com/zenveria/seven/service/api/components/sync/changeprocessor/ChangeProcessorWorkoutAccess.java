/*
 * Moves each workout's access type, access time and favourite time between the local Realm store
 * and the sync command stream. Outgoing, getLocalCreates and getLocalUpdates ask
 * WorkoutManagerSync for pending workouts and turn each one into a WorkoutAccessCreate through
 * generateRTWorkoutAccess, which checks the backend id first. Incoming, onReadResult applies
 * server records to the local workouts with the same backend id and notifies the callbacks, while
 * onWriteResult records accepted creates and updates. Deletes are never produced or handled.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.legacy.core.network.model.remoteobjects.syncable.ROWorkoutAccess;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.WorkoutAccessCreate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWorkoutAccess extends ChangeProcessor {
    /**
     * Passed to throwValidationError so validation failures from this processor carry its class
     * name.
     */
    private final static String TAG = ChangeProcessorWorkoutAccess.class.getSimpleName();

    public ChangeProcessorWorkoutAccess(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorWorkoutAccess.class, changeProcessorCallbacks);
    }

    /**
     * Builds the outgoing record for one workout from its remote id, backend id, access type,
     * access time and, when favourited, favourite time.
     */
    private ROWorkoutAccess generateRTWorkoutAccess(RealmWorkout workout, Realm realm) throws ValidationErrorException {
        // A null or negative backend id is handed to throwValidationError together with the
        // workout and the Realm.
        if(workout.getBackendId() == null || workout.getBackendId() < 0) {
            throwValidationError(TAG, "invalid sevenId", workout, realm);
        }

        RODateTime dateTimeAccessedAt;
        // A workout whose local id is 1 is stamped with the current time instead of its stored
        // access time; every other workout reads getAccessTimestamp, so that must be non-null.
        if(workout.getLocalId() == 1) {
            dateTimeAccessedAt = RODateTime.now();
        } else {
            dateTimeAccessedAt = workout.getAccessTimestamp().getRoDataTime();
        }


        // The favourite time is sent only when isFavourite is true; otherwise null is sent even if
        // a favourite timestamp is still stored.
        RODateTime dateTimeFavAt = workout.isFavourite() ? workout.getFavouriteTimestamp().getRoDataTime() : null;

        return new ROWorkoutAccess(workout.getSyncable().getRemoteIdLong(),
                       workout.getBackendId(),
                       workout.getAccessType(),
                       dateTimeAccessedAt,
                       dateTimeFavAt);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.WorkoutAccess;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> workoutsNeedingSync = workoutManagerSync.getWorkoutsWithAccessAndFavouriteCreates();
        List<CommandObject> finalList = new ArrayList<>();
        for(RealmWorkout workout : workoutsNeedingSync) {
            WorkoutAccessCreate workoutAccessCreate = new WorkoutAccessCreate(generateRTWorkoutAccess(workout, realm), workout.getLocalId(), workout.getClass());
            finalList.add(workoutAccessCreate);
        }
        return finalList;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        //not used for this command
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> workoutsNeedingSync = workoutManagerSync.getWorkoutsWithAccessAndFavouriteUpdates();
        List<CommandObject> finalList = new ArrayList<>();
        for(RealmWorkout workout : workoutsNeedingSync) {
            WorkoutAccessCreate workoutAccessCreate = new WorkoutAccessCreate(generateRTWorkoutAccess(workout, realm), workout.getLocalId(), workout.getClass());
            finalList.add(workoutAccessCreate);
        }
        return finalList;
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long remoteTimestamp, CommandAction action, Realm realm) {
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);

        for (JsonElement element : jsonArray) {
            if(action == CommandAction.Create || action == CommandAction.Update) {
                // Each element is parsed with the processor's shared Gson instance.
                ROWorkoutAccess rc = getGson().fromJson(element, ROWorkoutAccess.class);

                // Server records are matched to local workouts by backend id; a record with no
                // local match changes nothing, though the callback below still fires.
                RealmWorkout workout = workoutManagerSync.getWorkoutByBackendId(rc.getBackendId());
                if(workout != null) {
                    // Unlock and favourite times are converted to seven timestamps, and a missing
                    // time is passed on as null.
                    workoutManagerSync.changeWorkoutAccessTypeAndFavourite(workout.getLocalId(),
                            rc.getRemoteId(),
                            remoteTimestamp,
                            rc.getAccessType(), rc.getUnlockedAt() != null ? rc.getUnlockedAt().getSevenTimestamp() : null,
                            rc.getFavouritedAt() != null ? rc.getFavouritedAt().getSevenTimestamp() : null);
                }

                // Fires once per create or update element, so a response holding three records
                // calls onWorkoutAccessChanged three times.
                getChangeProcessorCallbacks().onWorkoutAccessChanged();
            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long remoteId, long newRemoteTimestamp, CommandAction action, Realm realm) {
        // Creates and updates both go through applyWriteSuccess; deletes and any other action are
        // ignored, in line with getLocalDeletes returning no commands.
        switch (action) {
            case Create:
            case Update:
                applyWriteSuccess(mapper, remoteId, newRemoteTimestamp, realm);
                break;
        }
    }
}
