/*
 * Turns local custom-workout changes into sync commands and applies server results for custom
 * workouts back to the local Realm database. Each of the three getLocal methods reads one kind of
 * pending change from WorkoutManagerSync and wraps every workout, after generateRO validates and
 * converts it, in a create, delete or update command. onReadResult applies server data by action
 * and matches incoming creates against existing workouts, while onWriteResult records the outcome
 * of this device's own writes and then tells the callbacks that custom workouts changed.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.CustomWorkoutCreate;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.CustomWorkoutDelete;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.CustomWorkoutUpdate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROCustomWorkout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWorkout extends ChangeProcessor {

    private static final String TAG = ChangeProcessorWorkout.class.getSimpleName();

    public ChangeProcessorWorkout(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorWorkout.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.CustomWorkout;
    }

    //    ////////////////////////////////////////////////////////////////////////////////////////////////
    //    /////////////////////////       LOCAL COMMANDS             /////////////////////////////////
    //    ////////////////////////////////////////////////////////////////////////////////////////////////

    private ROCustomWorkout generateRO(RealmWorkout workout) throws ValidationErrorException {

        // Exercise ids are collected in workout order, and the count is capped below
        // Short.MAX_VALUE, so a workout with more exercises sends only the first 32767 ids and the
        // rest are never checked.
        final List<Integer> exercisesList = new ArrayList<>();
        for (RealmExercise exercise : workout.getExercises()) {

            // exercises beyond the short range are skipped
            if (exercisesList.size() < Short.MAX_VALUE) {

                exercisesList.add(exercise.getId());

                // Only ids inside the cap are checked, and each must be positive; for example, an
                // exercise with id 0 fails validation.
                if (exercise.getId() <= 0) {
                    throwValidationError(TAG, "exercise id must be greater than 0");
                }
            }
        }

        // A workout with fewer than three collected exercises fails, for example one with two. All
        // three getLocal methods call generateRO, so deletes are held to this rule too.
        if (exercisesList.size() < 3) {
            throwValidationError(TAG, "workout must have at least 3 exercises");
        }

        String workoutName = "";
        // A blank name, either empty or exactly one space, is sent as "My Workout"; a name of two
        // spaces is sent unchanged.
        if (workout.getName().isEmpty() || workout.getName().equals(" ")) {
            workoutName = "My Workout";
        } else {
            workoutName = workout.getName();
        }

        // The server-side id comes from the workout's syncable record, while the caller passes the
        // local id separately into the command.
        return new ROCustomWorkout(workout.getSyncable().getRemoteIdLong(), workoutName, exercisesList);
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        // Each pending create becomes one CustomWorkoutCreate holding the converted object, the
        // local id and the entity class. A validation failure in any one workout propagates out,
        // so no list is returned.
        List<RealmWorkout> localWorkoutCreates = WorkoutManagerSync.getInstance(realm).getAllChanges(WorkoutManagerSync.LocalChangeType.CREATES);

        List<CommandObject> list = new ArrayList<>();
        for (RealmWorkout workout : localWorkoutCreates) {
            list.add(new CustomWorkoutCreate(generateRO(workout), workout.getId(), workout.getClass()));
        }

        return list;
    }


    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException {

        List<RealmWorkout> localWorkoutDeletes = WorkoutManagerSync.getInstance(realm).getAllChanges(WorkoutManagerSync.LocalChangeType.DELETES);

        List<CommandObject> list = new ArrayList<>();
        for (RealmWorkout workout : localWorkoutDeletes) {
            list.add(new CustomWorkoutDelete(generateRO(workout), workout.getId(), workout.getClass()));
        }

        return list;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {

        List<RealmWorkout> localWorkoutUpdates = WorkoutManagerSync.getInstance(realm).getAllChanges(WorkoutManagerSync.LocalChangeType.UPDATES);

        List<CommandObject> list = new ArrayList<>();
        for (RealmWorkout workout : localWorkoutUpdates) {
            list.add(new CustomWorkoutUpdate(generateRO(workout), workout.getId(), workout.getClass()));
        }

        return list;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////         API RESULTS          /////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onReadResult(JsonArray jsonArray, long remoteId, CommandAction commandAction, Realm realm) throws Exception {

        // Each array element is applied on its own: for deletes it is a bare remote id, and for
        // other actions a full ROCustomWorkout.
        for (JsonElement jsonElement : jsonArray) {

            WorkoutManagerSync wMan = WorkoutManagerSync.getInstance(realm);

            if (commandAction == CommandAction.Delete) {

                long customWorkoutRemoteId = getGson().fromJson(jsonElement, Long.TYPE);
                WorkoutManagerSync.getInstance(realm).deleteCustomWorkoutByRemoteId(customWorkoutRemoteId);

            } else {

                ROCustomWorkout roCustomWorkout = getGson().fromJson(jsonElement, ROCustomWorkout.class);

                // A create is skipped when a workout with this remote id is already stored, so
                // replaying the same create still leaves one copy.
                if (commandAction == CommandAction.Create) {
                    // create new custom workout

                    if (!SyncableManager.getInstance(realm).doesObjectExist(RealmWorkout.class, roCustomWorkout.getRemoteId())) {

                        // if a matching custom workout already exists locally, update its remote id
                        RealmWorkout workout = wMan.getWorkoutByParameters(roCustomWorkout.getName(), roCustomWorkout.getExercises());

                        // A local workout with the same name and exercises is treated as this
                        // server object. It is given the remote ids instead of a duplicate being
                        // saved.
                        if (workout != null) {
                            SyncableManager.getInstance(realm).updateSyncableRemoteId(workout.getSyncable(), roCustomWorkout.getRemoteId(), remoteId);
                        } else {
                            // With no match, a new custom workout is built from the server fields
                            // and saved.
                            wMan.saveWorkout(wMan.setupNewCustomWorkout(roCustomWorkout.getRemoteId(), remoteId, roCustomWorkout.getName(), roCustomWorkout.getExercises()));
                        }
                    }

                } else if (commandAction == CommandAction.Update) {
                    // An update overwrites the workout found by remote id with the server name and
                    // exercise list. Actions other than Create, Update and Delete fall through and
                    // change nothing.
                    wMan.editCustomWorkout(roCustomWorkout.getRemoteId(), remoteId, roCustomWorkout.getName(), roCustomWorkout.getExercises());
                }
            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long remoteId, long writeId, CommandAction action, Realm realm) {

        // Create and Update both finish through applyWriteSuccess, and a confirmed Delete removes
        // the local workout by the mapper's local id.
        switch (action) {

            case Create:
            case Update:
                applyWriteSuccess(mapper, remoteId, writeId, realm);

                break;
            case Delete:
                WorkoutManager.getInstance(realm).deleteWorkoutById(mapper.getLocalId());
                break;
        }

        // This runs after every write result, whatever the action, so listeners refresh custom
        // workouts even when the switch matched no case.
        getChangeProcessorCallbacks().onCustomWorkoutsChanges();
    }

}
