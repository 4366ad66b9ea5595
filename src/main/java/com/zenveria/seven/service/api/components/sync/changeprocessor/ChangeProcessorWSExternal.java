/*
 * Syncs external workout sessions, each a WorkoutSessionExternal with its linked WorkoutSession,
 * under the ExternalSession command type. On the way out, the three getLocal methods take
 * unpushed, pending-delete and locally changed records from SyncableManager. They skip records
 * without a workout session or with a zero timestamp and turn each remaining one through
 * generateRO into a create, delete or update command. On the way in, onReadResult parses results
 * per action: creates are deduplicated first by remote id and then by start timestamp, updates
 * take only note and active calories, and deletes are collected. New and deleted sessions are
 * written in batches through processSessions and deleteSessions, which notify callbacks.
 * onWriteResult confirms creates and updates and removes a deleted session locally.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.data.remotemodel.objects.ROExternalSource;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.ExternalSessionCreate;
import com.zenveria.seven.service.api.components.sync.commandtypes.ExternalSessionDelete;
import com.zenveria.seven.service.api.components.sync.commandtypes.ExternalSessionUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWSExternal extends ChangeProcessor {

    public ChangeProcessorWSExternal(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorWSExternal.class, changeProcessorCallbacks);
    }

    /**
     * Converts one local session into the remote shape, replacing values the server should not
     * receive with null. The workout session must be non-null, which the callers ensure before
     * calling.
     */
    private ROExternalWorkoutSession generateRO(final WorkoutSessionExternal workoutSessionExternal) {
        final WorkoutSession workoutSession = workoutSessionExternal.getWorkoutSession();
        String note = workoutSession.getNote();

        //a note that is only whitespace or longer than 150 characters is not sent
        if (note != null && (note.trim().length() == 0 || note.length() > 150)) {
            note = null;
        }

        // Activity name is sent only when non-null, non-empty and not starting with a space.
        // Distance and active calories of zero or below become null; positive values go through
        // maxInt and maxSmallInt.
        return new ROExternalWorkoutSession(workoutSessionExternal.getSyncable().getRemoteIdLong(),
                (workoutSessionExternal.getActivityName() != null && !workoutSessionExternal.getActivityName().isEmpty()
                        && !workoutSessionExternal.getActivityName().startsWith(" "))
                        ? workoutSessionExternal.getActivityName() : null,
                note,
                workoutSessionExternal.getDistance() <= 0 ? null : Long.valueOf(maxInt(workoutSessionExternal.getDistance())),
                workoutSession.getCaloriesActive() <= 0 ? null : maxSmallInt(workoutSession.getCaloriesActive()),
                null,
                //durations below 7 minutes (420 seconds) are not sent
                workoutSession.getDurationTotal() < 420 ? null : maxInt(workoutSession.getDurationTotal()),
                workoutSessionExternal.getActivityType(),
                workoutSessionExternal.getSourceId(),
                workoutSessionExternal.getSourceId() != ROOrigin.Seven ? (new ROExternalSource
                        (workoutSessionExternal.getSourceName(), workoutSessionExternal.getSourcePackage(), RODeviceOs.Android)) : null,
                (workoutSession.getSevenTimestamp()).getRoDataTime());
    }

    /**
     * Empty lists are skipped so callbacks only fire when sessions were actually added.
     */
    private void processSessions(final WorkoutSessionExternalManager workoutSessionExternalManager,
                                 final List<WorkoutSessionExternal> workoutSessionExternalList) {
        if (!workoutSessionExternalList.isEmpty()) {
            workoutSessionExternalManager.addWorkoutSessionExternalBulk(workoutSessionExternalList, false);
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    /**
     * Same empty guard as processSessions, so no change callback fires for an empty batch.
     */
    private void deleteSessions(final WorkoutSessionExternalManager workoutSessionExternalManager,
                                final List<WorkoutSessionExternal> workoutSessionExternalList) {
        if (!workoutSessionExternalList.isEmpty()) {
            workoutSessionExternalManager.deleteBulkSessions(workoutSessionExternalList);
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ExternalSession;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        final List<CommandObject> creates = new ArrayList<>();
        for (WorkoutSessionExternal workoutSessionExternal : SyncableManager.newInstance(realm).getAllUnPushed(WorkoutSessionExternal.class)) {
            // Sessions without a workout session or with timestamp 0 are left out, since
            // generateRO reads the workout session and its timestamp.
            if (workoutSessionExternal.getWorkoutSession() != null && workoutSessionExternal.getWorkoutSession().getTimestamp() != 0) {
                creates.add(new ExternalSessionCreate(generateRO(workoutSessionExternal), workoutSessionExternal.getId(), workoutSessionExternal.getClass()));
            }
        }
        return creates;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        final List<CommandObject> deletes = new ArrayList<>();
        for (WorkoutSessionExternal workoutSessionExternal : SyncableManager.newInstance(realm).getAllPendingForDelete(WorkoutSessionExternal.class)) {
            if (workoutSessionExternal.getWorkoutSession() != null && workoutSessionExternal.getWorkoutSession().getTimestamp() != 0) {
                // Delete commands carry the full remote object, built the same way as for creates
                // and updates.
                deletes.add(new ExternalSessionDelete(generateRO(workoutSessionExternal), workoutSessionExternal.getId(), workoutSessionExternal.getClass()));
            }
        }

        return deletes;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        final List<CommandObject> updates = new ArrayList<>();
        for (WorkoutSessionExternal workoutSessionExternal : SyncableManager.newInstance(realm).getAllWithLocalChanges(WorkoutSessionExternal.class)) {
            if (workoutSessionExternal.getWorkoutSession() != null && workoutSessionExternal.getWorkoutSession().getTimestamp() != 0) {
                updates.add(new ExternalSessionUpdate(generateRO(workoutSessionExternal), workoutSessionExternal.getId(), workoutSessionExternal.getClass()));
            }
        }

        return updates;
    }


    @Override
    public void onReadResult(JsonArray result, long clientTimeStamp, CommandAction commandAction, Realm realm) {
        final WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm);
        final SyncableManager syncableManager = SyncableManager.newInstance(realm);
        // Creates and deletes are collected here and written in batches rather than one by one.
        final List<WorkoutSessionExternal> workoutSessionExternalList = new ArrayList();
        final List<WorkoutSessionExternal> workoutSessionExternalListForDeletion = new ArrayList();

        for (JsonElement jsonElement : result) {
            if (commandAction == CommandAction.Create) {
                final ROExternalWorkoutSession roExternalWorkoutSession = getGson().fromJson(jsonElement, ROExternalWorkoutSession.class);

                //skip sessions that already exist locally with this remote id
                if (syncableManager.doesObjectExist(WorkoutSessionExternal.class, roExternalWorkoutSession.getRemoteId())) {
                    Log.d(ChangeProcessorWSExternal.class.getSimpleName(),
                            "Duplicate found, adding prevented");
                    continue;
                }

                // sessions without a start time are dropped
                if (roExternalWorkoutSession.getStartedAt() == null) {
                    continue;
                }

                final long timestamp = roExternalWorkoutSession.getStartedAt().getTimestamp();
                // A local session at the same start timestamp is treated as the same workout. It
                // gets the server's remote id instead of a second copy being created.
                final WorkoutSessionExternal workoutSessionExternal = workoutSessionExternalManager.getSessionWithTimestamp(timestamp, false);

                if (workoutSessionExternal != null) {
                    Log.d(ChangeProcessorWSExternal.class.getSimpleName(),
                            "Duplicate found, updating remote id");
                    syncableManager.updateSyncableRemoteId(workoutSessionExternal.getSyncable(),
                            roExternalWorkoutSession.getRemoteId(), clientTimeStamp);
                    continue;
                }

                // no duplicate by remote id or timestamp, so a new session is created
                ROExternalSource source = null;
                // Sessions from Seven itself get a fixed source built here; other origins use the
                // server's source, which may be null, leaving both source fields null.
                if (roExternalWorkoutSession.getOrigin() == ROOrigin.Seven) {
                    source = new ROExternalSource("Seven", "se.zenveria.android.seven", null);
                } else {
                    source = roExternalWorkoutSession.getExternalSource();
                }

                //Syncable
                final Syncable syncable = syncableManager.getNewDefinedSyncable(roExternalWorkoutSession.getRemoteId(), clientTimeStamp);

                //WorkoutSessionExternal
                workoutSessionExternalList.add(workoutSessionExternalManager.createWorkoutSessionExternal(syncable,
                        roExternalWorkoutSession.getStartedAt().getSevenTimestamp(),
                        roExternalWorkoutSession.getTotalDuration(),
                        roExternalWorkoutSession.getDistance(),
                        roExternalWorkoutSession.getActiveCalories(),
                        roExternalWorkoutSession.getHeartRateAverage(),
                        roExternalWorkoutSession.getOrigin(),
                        source == null ? null : source.getIdentifier(),
                        source == null ? null : source.getName(),
                        roExternalWorkoutSession.getName(),
                        roExternalWorkoutSession.getActivity(),
                        roExternalWorkoutSession.getNote()));

            } else if (commandAction == CommandAction.Update) {
                final ROExternalWorkoutSession roExternalWorkoutSessionUpdate = getGson()
                        .fromJson(jsonElement, ROExternalWorkoutSession.class);

                final WorkoutSessionExternal workoutSessionExternal1 = workoutSessionExternalManager
                        .getWorkoutSessionExternalByRemoteId(roExternalWorkoutSessionUpdate.getRemoteId());

                if (workoutSessionExternal1 == null || workoutSessionExternal1.getWorkoutSession() == null) {
                    Log.d(ChangeProcessorWSExternal.class.getSimpleName(),
                            "External session meant to be edited does not exist, skipped");
                    continue;
                }

                // Only active calories and note come from the server; every other field is passed
                // back from the local record unchanged.
                workoutSessionExternalManager.editWorkoutSessionExternalLocally(workoutSessionExternal1,
                        workoutSessionExternal1.getWorkoutSession().getTimestamp(),
                        workoutSessionExternal1.getWorkoutSession().getDurationTotal(),
                        workoutSessionExternal1.getDistance(),
                        roExternalWorkoutSessionUpdate.getActiveCalories(),
                        workoutSessionExternal1.getWorkoutSession().getHeartRateAverage(),
                        workoutSessionExternal1.getSourceId(),
                        workoutSessionExternal1.getSourcePackage(),
                        workoutSessionExternal1.getSourceName(),
                        workoutSessionExternal1.getActivityName(),
                        workoutSessionExternal1.getActivityType(),
                        roExternalWorkoutSessionUpdate.getNote(),
                        true);

            } else if (commandAction == CommandAction.Delete) {
                // Delete results are bare remote ids rather than full objects.
                final long remoteId = getGson().fromJson(jsonElement, long.class);
                final WorkoutSessionExternal workoutSessionExternal2 = workoutSessionExternalManager
                        .getWorkoutSessionExternalByRemoteId(remoteId);

                if (workoutSessionExternal2 == null) {
                    Log.d(ChangeProcessorWSExternal.class.getSimpleName(),
                            "External session meant to be deleted does not exist, skipped");
                    continue;
                }
                workoutSessionExternalListForDeletion.add(workoutSessionExternal2);
            }

            // Checked after every element whatever its action: once a list exceeds 255 entries,
            // i.e. reaches 256, it is written and cleared, which bounds the size of each bulk
            // call.
            if (workoutSessionExternalListForDeletion.size() > 255) {
                deleteSessions(workoutSessionExternalManager, workoutSessionExternalListForDeletion);
                workoutSessionExternalListForDeletion.clear();
            }

            if (workoutSessionExternalList.size() > 255) {
                processSessions(workoutSessionExternalManager, workoutSessionExternalList);
                workoutSessionExternalList.clear();
            }
        }

        // Flushes what remains; deletions are written before new sessions, and each call does
        // nothing on an empty list.
        deleteSessions(workoutSessionExternalManager, workoutSessionExternalListForDeletion);
        processSessions(workoutSessionExternalManager, workoutSessionExternalList);
    }

    @Override
    public void onWriteResult(Mapper mapper, long clientTimeStamp, long serverTimestamp, CommandAction commandAction, Realm realm) {
        // Actions without a case here are ignored.
        switch (commandAction) {
            case Create:
                applyWriteSuccess(mapper, clientTimeStamp, serverTimestamp, realm);
                break;

            case Delete:
                // A confirmed delete removes the local session by the mapper's local id instead of
                // recording a write success.
                WorkoutSessionExternalManager.newInstance(realm).deleteSingleSession(mapper.getLocalId());
                break;

            case Update:
                applyWriteSuccess(mapper, clientTimeStamp, serverTimestamp, realm);
                break;

        }
    }
}
