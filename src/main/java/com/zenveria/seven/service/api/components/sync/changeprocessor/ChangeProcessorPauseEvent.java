/*
 * Pushes new pause and resume events and merges those pulled from the server; only creates flow in
 * either direction. Local candidates come from SyncableManager's unpushed PauseEvent query. An
 * event with a zero timestamp is skipped, and there is no validation step. generateRO maps the
 * local status to the remote entry type. A pulled event goes through the same steps as a heart. It
 * is dropped if its remote ID is known. It is linked to a local event with the same timestamp and
 * status. Otherwise it is stored as a new event, and the challenge pause listener is notified.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.PauseEvent;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROChallengeEntryType;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROPause;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.PauseCreate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorPauseEvent extends ChangeProcessor {

    private static final String TAG = ChangeProcessorPauseEvent.class.getSimpleName();

    public ChangeProcessorPauseEvent(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorPauseEvent.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Pause;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        // We currently do not allow deletes of pause events
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        // Updates of pause events are currently not supported
        return new ArrayList<>();
    }

    private ROPause generateRO(PauseEvent pauseEvent, Realm realm) {

        ROChallengeEntryType type;
        // Only PAUSED maps to Paused; any other status is sent as Resumed.
        if(pauseEvent.getPauseStatusEnum() == PauseEvent.PauseStatus.PAUSED) {
            type = ROChallengeEntryType.Paused;
        } else {
            type = ROChallengeEntryType.Resumed;
        }

        return new ROPause(
                pauseEvent.getSyncable().getRemoteIdLong(),
                type,
                pauseEvent.getAddedAt().getRoDataTime());
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        List<CommandObject> commands = new ArrayList<>();

        List<PauseEvent> pauseEvents = SyncableManager.newInstance(realm).getAllUnPushed(PauseEvent.class);

        for(PauseEvent pauseEvent : pauseEvents){

            // An event with a zero timestamp is left out and stays unpushed; this is the only
            // filter on pause events.
            if(pauseEvent.getTimestamp() != 0) {

                commands.add(
                        new PauseCreate(generateRO(pauseEvent, realm), pauseEvent.getId(), pauseEvent.getClass())
                );

            }

        }

        return commands;
    }

    @Override
    public void onWriteResult(Mapper mapper, long timestamp, long logEntry, CommandAction commandAction, Realm realm) {
        // Only Create confirmations update the Syncable, because pause events are never pushed as
        // updates or deletes.
        switch (commandAction) {
            case Create : {
                applyWriteSuccess(mapper, timestamp, logEntry, realm);
                break;
            }
            case Update :
            case Delete :
            default:
                break;
        }
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long timeStamp, CommandAction commandAction, Realm realm) {
        for(JsonElement roPauseJsonElement : jsonArray) {

            if(commandAction == CommandAction.Create) {

                ROPause roPause = getGson().fromJson(roPauseJsonElement, ROPause.class);

                // A pause event whose remote ID already exists locally has been merged before, so
                // it is logged and skipped.
                if (SyncableManager.newInstance(realm).doesObjectExist(PauseEvent.class, roPause.getRemoteId())) {

                    Log.d(TAG, "Duplicate found, adding prevented");

                } else {

                    PauseEvent.PauseStatus pauseStatus;
                    // This is the reverse of generateRO's mapping: a remote entry that is not
                    // paused becomes RESUMED.
                    if(roPause.isPaused()) {
                        pauseStatus = PauseEvent.PauseStatus.PAUSED;
                    } else {
                        pauseStatus = PauseEvent.PauseStatus.RESUMED;
                    }

                    // Matching on added timestamp and status links an unsynced local event to this
                    // remote ID, instead of storing the same event twice.
                    PauseEvent localPause = PauseEventManager.newInstance(realm)
                            .getPauseWithTimestampAndValue(roPause.getAddedAt().getTimestamp(), pauseStatus);

                    if(localPause != null) {

                        // If we find a local pause event, we should purely update the remote identifier
                        SyncableManager.newInstance(realm).updateSyncableRemoteId(localPause.getSyncable(), roPause.getRemoteId(), timeStamp);

                    } else {

                        // There was no existing pause event, hence it is safe to create a new one

                        PauseEventManager.newInstance(realm).addEventFromSync(
                                pauseStatus,
                                roPause.getAddedAt().getSevenTimestamp(),
                                SyncableManager.newInstance(realm).getNewDefinedSyncable(roPause.getRemoteId(), timeStamp));

                        // The callback fires only when a new event is stored. Linking the remote
                        // ID to an existing local event does not notify listeners.
                        getChangeProcessorCallbacks().onChallengePauseStatusChanged();

                    }

                }

            }

        }

    }

}
