/*
 * Turns local custom workout changes into sync commands and applies the server's results to the
 * local database. For outgoing sync, getLocalCreates, getLocalDeletes and getLocalUpdates each ask
 * WorkoutManagerSync for one kind of pending change. Each change goes through generateRO, which
 * checks the workout and builds the remote object, and is wrapped in a command with its local id.
 * For incoming data, onReadResult handles each JSON element: it deletes by remote id, links or
 * creates on create, and edits on update. onWriteResult handles the server's answer to a command
 * sent from here. Creates and updates go to applyWriteSuccess; an accepted delete removes the
 * workout locally by its local id.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.CustomWorkoutCreate;
import com.zenveria.seven.service.api.components.sync.commandtypes.CustomWorkoutDelete;
import com.zenveria.seven.service.api.components.sync.commandtypes.CustomWorkoutUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWorkout extends ChangeProcessor {
    private final static String TAG = ChangeProcessorWorkout.class.getSimpleName();

    public ChangeProcessorWorkout(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorWorkout.class, changeProcessorCallbacks);
    }

    /**
     * Builds the remote form of a workout after checking it; throwValidationError is called for
     * any exercise id of 0 or below and for fewer than three exercises.
     */
    private ROCustomWorkout generateRO(RealmWorkout workout, Realm realm) throws ValidationErrorException {
        List<Integer> exercises = new ArrayList<>();

        for(RealmExercise exercise : workout.getExercises()) {
            // The list is capped at Short.MAX_VALUE (32767) ids; exercises past the cap are
            // neither added nor checked.
            if (exercises.size() < Short.MAX_VALUE) {
                exercises.add(exercise.getId());
                if (exercise.getId() <= 0) {
                    throwValidationError(TAG, "exercise id must be greater than 0", workout, realm);
                }
            }
        }

        // Example: a workout with two exercises triggers the validation error.
        if(exercises.size() < 3) {
            throwValidationError(TAG, "workout must have at least 3 exercises", workout, realm);
        }

        //if name is not defined set default name
        String name = workout.getCustomName();
        // A name of only spaces, such as "   ", counts as undefined and gets the default string.
        if(name == null || name.trim().length() == 0) {
            name = SevenApplication.getAppContext().getString(R.string.custom_workout);
        }

        //sanity check on description
        String description = workout.getCustomDescription();
        // The 120-character limit uses the untrimmed length, so 121 characters including spaces
        // becomes null.
        if(description != null && (description.trim().length() == 0 || description.length() > 120)) {
            //send null if description is blank or longer than 120 chars
            description = null;
        }

        //added

        SevenTimeStamp addedTimeStamp = workout.getCreatedAtTimestamp();
        RODateTime addedAt = null;
        // A timestamp of 0 means never set, and addedAt stays null in the payload.
        if(addedTimeStamp.getTimestamp() != 0) {
            addedAt = addedTimeStamp.getRoDataTime();
        }

        //image
        String image =  workout.isCustomIconUploaded() ? workout.getCustomIcon() : null;



        // The remote id comes from the workout's syncable record.
        return new ROCustomWorkout(workout.getSyncable().getRemoteIdLong(),
                name,
                description,
                image,
                exercises,
                addedAt);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.CustomWorkout;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        // Only workouts flagged as local creates; an update or a delete comes from the matching
        // method below.
        List<RealmWorkout> customWorkouts =  workoutManagerSync.getAllCustomWorkoutsChanges(WorkoutManagerSync.LocalChangeType.CREATES);
        List<CommandObject> realmObjects = new ArrayList<>();

        for(RealmWorkout workout : customWorkouts) {
            CustomWorkoutCreate command = new CustomWorkoutCreate(generateRO(workout, realm), workout.getLocalId(), workout.getClass());
            realmObjects.add(command);
        }

        return realmObjects;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException {
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> customWorkouts =  workoutManagerSync.getAllCustomWorkoutsChanges(WorkoutManagerSync.LocalChangeType.DELETES);
        List<CommandObject> realmObjects = new ArrayList<>();

        for(RealmWorkout workout : customWorkouts) {
            // Deletes go through generateRO too, so a deleted workout is still checked for ids and
            // exercise count.
            CustomWorkoutDelete command = new CustomWorkoutDelete(generateRO(workout, realm), workout.getLocalId(), workout.getClass());
            realmObjects.add(command);
        }

        return realmObjects;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> customWorkouts =  workoutManagerSync.getAllCustomWorkoutsChanges(WorkoutManagerSync.LocalChangeType.UPDATES);
        List<CommandObject> realmObjects = new ArrayList<>();

        for(RealmWorkout workout : customWorkouts) {
            CustomWorkoutUpdate command = new CustomWorkoutUpdate(generateRO(workout, realm), workout.getLocalId(), workout.getClass());
            realmObjects.add(command);
        }

        return realmObjects;
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long remoteTimestamp, CommandAction action, Realm realm) {
        for (JsonElement element : jsonArray) {
            // A fresh manager is made for each element; all of them use the same Realm.
            WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);

            if(action == CommandAction.Delete) {
                //deleted objects come as plain remote ids
                long remoteId = getGson().fromJson(element, long.class);
                //delete workout
                WorkoutManagerSync.newInstance(realm).deleteCustomWorkoutByRemoteId(remoteId);
                // The callback fires once for each deleted element, not once per batch.
                getChangeProcessorCallbacks().onCustomWorkoutsChanges();
            } else {
                ROCustomWorkout rc = getGson().fromJson(element, ROCustomWorkout.class);

                // For creates, a missing addedAt becomes SevenTimeStamp(0,0), the same zero that
                // generateRO treats as unset.
                if(action == CommandAction.Create) {
                    //workout doesn't exist on device
                    if(!SyncableManager.newInstance(realm).doesObjectExist(RealmWorkout.class, rc.getRemoteId())) {
                        //look for a local workout with the same name and exercises
                        RealmWorkout similarWorkout = workoutManagerSync.getWorkoutByParameters(rc.getName(), rc.getExercises());
                        // Linking gives the local workout the server's remote id and timestamp
                        // instead of saving a second copy. No callback is sent here.
                        if(similarWorkout != null) {
                            //there's a workout that is similar so assume it is this workout
                            SyncableManager.newInstance(realm).updateSyncableRemoteId(similarWorkout.getSyncable(), rc.getRemoteId(), remoteTimestamp);
                        } else {
                            //create workout
                            workoutManagerSync.saveWorkout(
                                    workoutManagerSync.setupNewCustomWorkout(
                                            rc.getRemoteId(),
                                            remoteTimestamp, rc.getName(),
                                            rc.getDescription(),
                                            rc.getImage(), rc.getExercises(),
                                            rc.getAddedAt() != null ? rc.getAddedAt().getSevenTimestamp() : new SevenTimeStamp(0,0)));
                            getChangeProcessorCallbacks().onCustomWorkoutsChanges();
                        }
                    }
                } else if(action == CommandAction.Update) {
                    // Edits by remote id with the server's values and timestamp; this method does
                    // no existence check first.
                    workoutManagerSync.editCustomWorkout(rc.getRemoteId(), remoteTimestamp, rc.getName(), rc.getDescription(), rc.getImage(), rc.getExercises());
                    getChangeProcessorCallbacks().onCustomWorkoutsChanges();
                }
            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long remoteId, long newRemoteTimestamp, CommandAction action, Realm realm) {
        switch (action) {
            case Create:
            case Update:
                // Create and Update share one path; the mapper together with the new remote id and
                // timestamp go to applyWriteSuccess.
                applyWriteSuccess(mapper, remoteId, newRemoteTimestamp, realm);
                break;
            case Delete:
                //deletion was accepted, now permanently delete it from our database
                WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
                // This WorkoutManager is the legacy database manager imported above, not the
                // resource-based WorkoutManager; it deletes by the mapper's local id.
                workoutManager.deleteWorkoutByLocalId(mapper.getLocalId());
                break;
        }
    }
}
