/*
 * Syncs user-defined custom workouts between the local Realm database and the backend. The three
 * getLocal methods ask WorkoutManagerSync for custom workouts with local creates, deletes or
 * updates and wrap each generateRO result in a command. onReadResult applies server changes:
 * deletes by remote ID; creates that are first matched to an existing workout by remote ID, then
 * by name and exercises, before a new one is saved; and updates only for remote IDs already known.
 * onWriteResult finishes a pushed change by applying the result or deleting the local workout.
 */
package com.zenveria.seven.legacy.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROCustomWorkout;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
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

import timber.log.Timber;

public class ChangeProcessorWorkout extends ChangeProcessor {

    private static final String TAG = ChangeProcessorWorkout.class.getSimpleName();

    /**
     * A longer description is dropped entirely, not truncated.
     */
    private static final int MAX_DESCRIPTION_LENGTH = 120;

    public ChangeProcessorWorkout(ChangeProcessorCallbacks callbacks){
        super(ChangeProcessorWorkout.class, callbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.CustomWorkout;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm)
            throws ValidationErrorException {

        List<CommandObject> clientCreates = new ArrayList<>();
        WorkoutManagerSync workoutManager = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> workouts = workoutManager.getAllCustomWorkoutsChanges(WorkoutManagerSync.LocalChangeType.CREATES);

        for (RealmWorkout workout : workouts){
            // Every workout is converted without filtering; a validation exception from generateRO
            // propagates and stops the list.
            ROCustomWorkout roCWCreate = generateRO(workout, realm);
            CommandObject workoutCreate = new CustomWorkoutCreate(roCWCreate, workout.getLocalId(), workout.getClass());
            clientCreates.add(workoutCreate);
        }

        return clientCreates;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException {
        List<CommandObject> clientDeletes = new ArrayList<>();
        WorkoutManagerSync workoutManager = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> workouts = workoutManager.getAllCustomWorkoutsChanges(WorkoutManagerSync.LocalChangeType.DELETES);

        for (RealmWorkout workout : workouts){
            ROCustomWorkout roCWDelete = generateRO(workout, realm);
            CommandObject workoutDelete = new CustomWorkoutDelete(roCWDelete, workout.getLocalId(), workout.getClass());
            clientDeletes.add(workoutDelete);
        }

        return clientDeletes;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        List<CommandObject> clientUpdates = new ArrayList<>();
        WorkoutManagerSync workoutManager = WorkoutManagerSync.newInstance(realm);
        List<RealmWorkout> workouts = workoutManager.getAllCustomWorkoutsChanges(WorkoutManagerSync.LocalChangeType.UPDATES);

        for (RealmWorkout workout : workouts){
            ROCustomWorkout roCWUpdate = generateRO(workout, realm);
            CommandObject workoutUpdate = new CustomWorkoutUpdate(roCWUpdate, workout.getLocalId(), workout.getClass());
            clientUpdates.add(workoutUpdate);
        }

        return clientUpdates;
    }

    @Override
    public void onReadResult(JsonArray array, long backendTimestamp,
                             CommandAction commandAction, Realm realm) {
        // Delete payload elements are bare remote IDs, and the callback fires once per element
        // rather than once per batch.
        if (commandAction == CommandAction.Delete)  {
            WorkoutManagerSync workoutManagerSync = WorkoutManagerSync.newInstance(realm);
            for (JsonElement jsonElement: array) {
                long remoteIdToDelete = getGson().fromJson(jsonElement, long.class);
                workoutManagerSync.deleteCustomWorkoutByRemoteId(remoteIdToDelete);
                getChangeProcessorCallbacks().onCustomWorkoutsChanges();
            }
        } else { // Create or Update
            WorkoutManagerSync workoutManager = WorkoutManagerSync.newInstance(realm);
            for (JsonElement jsonElement : array) {
                ROCustomWorkout roWorkout = getGson().fromJson(jsonElement, ROCustomWorkout.class);

                if (commandAction == CommandAction.Create){
                    RealmWorkout workout = workoutManager.getCustomWorkoutByRemoteId(roWorkout.getRemoteId());

                    if (workout == null) {
                        // Try to find the workout by name and exercises to prevent duplicates.
                        workout = workoutManager.getWorkoutByParameters(roWorkout.getName(), roWorkout.getExercises());
                    }

                    // A new workout gets the remote ID and backend timestamp. A missing addedAt
                    // becomes SevenTimeStamp(0, 0) here, while editCustomWorkout passes null
                    // instead.
                    if (workout == null){
                        RealmWorkout realmWorkout = workoutManager.setupNewCustomWorkout(roWorkout.getRemoteId(), backendTimestamp, roWorkout.getName(),
                                roWorkout.getDescription(), roWorkout.getImage(),
                                roWorkout.getExercises(),
                                roWorkout.getAddedAt() != null ? roWorkout.getAddedAt().getSevenTimestamp() : new SevenTimeStamp(0, 0));
                        workoutManager.saveWorkout(realmWorkout);
                    } else {
                        editCustomWorkout(workoutManager, workout, roWorkout, backendTimestamp);
                    }
                    // The callback fires whether the workout was created or matched and edited.
                    getChangeProcessorCallbacks().onCustomWorkoutsChanges();
                }

                if (commandAction == CommandAction.Update){
                    RealmWorkout workoutToEdit = workoutManager.getCustomWorkoutByRemoteId(roWorkout.getRemoteId());
                    if (workoutToEdit == null) {
                        Timber.d("Custom workout meant to be edited does not exist, skipped");
                    } else {
                        editCustomWorkout(workoutManager, workoutToEdit, roWorkout, backendTimestamp);
                        getChangeProcessorCallbacks().onCustomWorkoutsChanges();
                    }
                }
            }
        }
    }

    private void editCustomWorkout(WorkoutManagerSync workoutManager, RealmWorkout workout, ROCustomWorkout roWorkout,
                                   long backendTimestamp) {
        workoutManager.editCustomWorkout(workout,
                roWorkout.getRemoteId(),
                backendTimestamp,
                roWorkout.getName(),
                roWorkout.getDescription(),
                roWorkout.getImage(),
                roWorkout.getExercises(),
                roWorkout.getAddedAt() != null ? roWorkout.getAddedAt().getSevenTimestamp() : null);
    }

    /**
     * Validates the exercise list and exercise IDs, substitutes a default name for a blank one,
     * drops a blank or over-long description, and sends the image and creation date only when they
     * are set.
     */
    private ROCustomWorkout generateRO(RealmWorkout workout, Realm realm)
            throws ValidationErrorException {


        List<Integer> ids = new ArrayList<>();
        for (RealmExercise exercise : workout.getExercises()){
            // At most 32767 IDs are collected; exercises beyond that are neither sent nor checked
            // for a valid ID.
            if (ids.size() < Short.MAX_VALUE){ // Keep the exercise count within the short range
                ids.add(exercise.getId());
                if (exercise.getId() <= 0){
                    throwValidationError(TAG, "exercise id must be greater than 0", workout, realm);
                }
            }
        }
        // Fewer than 3 collected exercise IDs fails validation.
        if (ids.size() < 3){
            throwValidationError(TAG, "workout must have at least 3 exercises", workout, realm);
        }

        String customName = workout.getCustomName();
        if (customName == null || customName.trim().length() == 0) {
            // A null or blank name is replaced with a resource string so the backend always
            // receives a name.
            customName = SevenApplication.getAppContext().getString(R.string.custom_workout);
        }

        String description = workout.getCustomDescription();

        if (description == null || description.trim().length() == 0 || description.length() > MAX_DESCRIPTION_LENGTH) {
            description = null;
        }

        SevenTimeStamp addedAt = workout.getCreatedAtTimestamp();

        RODateTime roDateTime;
        // A zero creation timestamp is sent as no date at all.
        if (addedAt.getTimestamp() != 0) {
            roDateTime = addedAt.getRoDataTime();
        } else {
            roDateTime = null;
        }

        // The icon is sent only after it has been uploaded; otherwise the image is null.
        String image = workout.isCustomIconUploaded() ? workout.getCustomIcon(): null;
        ROCustomWorkout roCustomWorkout = new ROCustomWorkout(workout.getSyncable().getRemoteIdLong(), customName,
                description, image, ids, roDateTime);

        return roCustomWorkout;
    }

    @Override
    public void onWriteResult(Mapper mapper, long backendTimestamp, long remoteId, CommandAction commandAction, Realm realm) {
        switch (commandAction){
            case Create:
            case Update:
                applyWriteSuccess(mapper, backendTimestamp, remoteId, realm);
                break;
            // A confirmed delete removes the workout through WorkoutManager, by the mapper's local
            // ID.
            case Delete:
                WorkoutManager workoutManager = WorkoutManager.newInstance(realm);
                workoutManager.deleteWorkoutByLocalId(mapper.getLocalId());
                break;
        }
    }
}
