/*
 * Syncs externally recorded workout sessions with the backend as the ExternalSession command type.
 * On the way out, getLocalCreates turns each unpushed local session into a create command, and
 * generateRO builds its payload. It never produces local updates or deletes. On the way in,
 * onReadResult links, creates or deletes local sessions from the server's results. It gathers new
 * sessions for one bulk insert, followed by a single change callback. onWriteResult finishes a
 * create through the base class's applyWriteSuccess, or removes the local session after a delete.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.ExternalSessionCreate;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROExternalWorkoutSession;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.ExternalSource;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceOs;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Origin;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWSExternal extends ChangeProcessor {

    private static final String TAG = ChangeProcessorWSExternal.class.getSimpleName();

    public ChangeProcessorWSExternal(ChangeProcessorCallbacks callbacks) {
        super(ChangeProcessorWSExternal.class, callbacks);
    }

    /**
     * Builds the outgoing payload from a local session and its parent WorkoutSession. Zero or
     * negative distance and active calories are sent as null. Total durations under 7 * 60 are
     * also sent as null, so 419 gives null while 420 is sent. The external source block is
     * attached only when the origin derived from the source id is not Origin.Seven.
     */
    private ROExternalWorkoutSession generateRO(WorkoutSessionExternal wse) {

        WorkoutSession workoutSession = wse.getWorkoutSession();

        Origin origin = Origin.getOriginForLocalSource(wse.getSourceId());

        String name = wse.getActivityName();
        // Names that are null, empty or start with a space are sent as null, so " Run" is dropped
        // while "Run " is kept.
        if(name == null || name.isEmpty() || name.startsWith(" ")) name = null;

        return new ROExternalWorkoutSession(
                wse.getSyncable().getRemoteIdLong(),
                name,

                (wse.getDistance() <= 0) ? null : maxInt(wse.getDistance()),

                (workoutSession.getCaloriesActive() <= 0) ? null : maxSmallInt(workoutSession.getCaloriesActive()),

                null,

                (workoutSession.getDurationTotal() < 7 * 60 ) ? null : maxInt(workoutSession.getDurationTotal()),

                wse.getActivityType(),

                origin,
                (origin == Origin.Seven) ? null : new ExternalSource(wse.getSourceName(), wse.getSourcePackage(), DeviceOs.Android),
                new DateTime(workoutSession.getDate(), workoutSession.getTimeZoneOffset())
                );
    }


    @Override
    public CommandType getCommandType() {
        return CommandType.ExternalSession;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {

        List<CommandObject> commandCreates = new ArrayList<>();

        // Each session from getAllUnPushed becomes one create command that carries its local id
        // and class alongside the payload.
        for (WorkoutSessionExternal wse : SyncableManager.getInstance(realm).getAllUnPushed(WorkoutSessionExternal.class)) {
            commandCreates.add(new ExternalSessionCreate(generateRO(wse), wse.getId(), wse.getClass()));
        }

        return commandCreates;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        // External sessions are pushed only as creates, so the delete and update lists are always
        // empty.
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }

    /**
     * For a Create result, each element is a remote session. It is skipped if its remote id
     * already exists locally or it has no start time. It is linked to a local session with the
     * same start timestamp if one exists, or otherwise built into a new entity. For a Delete
     * result, each element is read as a bare remote id. New entities are stored only after the
     * whole array has been processed.
     */
    @Override
    public void onReadResult(JsonArray commandReadResults, long legacy, CommandAction action, Realm realm) throws Exception {

        List<WorkoutSessionExternal> addItems = new ArrayList<>();

        WorkoutSessionExternalManager workoutSessionExternalManager = WorkoutSessionExternalManager.getInstance(realm);
        SyncableManager syncableManager = SyncableManager.getInstance(realm);

        for (JsonElement data : commandReadResults) {

            if (action == CommandAction.Create) {

                ROExternalWorkoutSession remote = getGson().fromJson(data, ROExternalWorkoutSession.class);

                if (syncableManager.doesObjectExist(WorkoutSessionExternal.class, remote.getRemoteId())) {
                    Log.d("ChangeProcessorWS7", "Duplicate found, adding prevented");
                    continue;
                }

                // Sessions without a start time are dropped.
                if (remote.getStartedAt() == null) {
                    continue;
                }

                WorkoutSessionExternal session = workoutSessionExternalManager.getSessionWithTimestamp(remote.getStartedAt().getTimestamp(), false);
                if (session != null) {
                    // A local session at the same start timestamp is treated as the same workout,
                    // so it only gets the remote id attached and no duplicate row is created.
                    syncableManager.updateSyncableRemoteId(session.getSyncable(), remote.getRemoteId(), legacy);
                } else {

                    //Prepare data
                    DateTime dateTime = remote.getStartedAt();
                    // When the remote carries no external source, the source identifier, the
                    // source name and the session name are all stored as null.
                    ExternalSource externalSource = remote.getExternalSource();
                    // Origin codes map to local source ids as follows: Seven to
                    // SOURCE_ID_EXTERNAL, GoogleFit to SOURCE_ID_FIT and Health to
                    // SOURCE_ID_HEALTH. Any other code keeps SOURCE_UNDEFINED.
                    WorkoutSessionExternal.SourceId sourceId = WorkoutSessionExternal.SourceId.SOURCE_UNDEFINED;
                    if(remote.getOrigin().equals(Origin.Seven.getCode())) sourceId = WorkoutSessionExternal.SourceId.SOURCE_ID_EXTERNAL;
                    else if (remote.getOrigin().equals(Origin.GoogleFit.getCode())) sourceId = WorkoutSessionExternal.SourceId.SOURCE_ID_FIT;
                    else if (remote.getOrigin().equals(Origin.Health.getCode()))  sourceId = WorkoutSessionExternal.SourceId.SOURCE_ID_HEALTH;

                    //Create data object and add to bulk list
                    addItems.add(workoutSessionExternalManager.createWorkoutSessionExternal(
                            SyncableManager.getInstance(realm).getNewDefinedSyncable(remote.getRemoteId(), legacy),
                            new SevenTimeStamp(dateTime.getTimestamp(), dateTime.getTimezoneShort(),dateTime.getOffset()),
                            remote.getTotalDuration(),
                            remote.getDistance(),
                            sourceId,
                            (externalSource == null) ? null : externalSource.getIdentifier(),
                            (externalSource == null) ? null : externalSource.getName(),
                            (externalSource == null) ? null : remote.getName()
                    ));
                }

            } else if (action == CommandAction.Delete) {
                // The element is parsed as a long, so deletion goes by remote id rather than local
                // id.
                workoutSessionExternalManager.deleteSingleSessionByRemoteId(getGson().fromJson(data, long.class));
            }
        }

        //add valid sessions
        if (!addItems.isEmpty()) {
            // One bulk insert and one callback cover all new sessions. When nothing new was built,
            // neither runs, so links and deletes alone do not trigger onWorkoutSessionChanges.
            workoutSessionExternalManager.addWorkoutSessionExternalBulk(addItems, false);
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    @Override
    public void onWriteResult(Mapper resultMapper, long timeStamp, long legacy, CommandAction action, Realm realm) {

        // Creates are finished by the shared applyWriteSuccess, and deletes remove the local
        // session by the mapper's local id. Any other action does nothing.
        if (action == CommandAction.Create) {
            applyWriteSuccess(resultMapper, timeStamp, legacy, realm);
        } else if (action == CommandAction.Delete) {
            WorkoutSessionExternalManager.getInstance(realm).deleteSingleSession(resultMapper.getLocalId());
        }
    }

}
