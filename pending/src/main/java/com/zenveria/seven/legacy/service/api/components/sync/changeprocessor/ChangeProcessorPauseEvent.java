/*
 * Syncs challenge pause and resume events between the local Realm store and the server. For
 * outgoing changes, every unpushed event with a nonzero timestamp becomes a create command; no
 * update or delete commands are produced. Incoming create and update results are parsed into
 * ROPause objects, mapped to the local PAUSED or RESUMED status, and either matched to an existing
 * event, added or updated. After any local change, the pause-status callback fires. Write results
 * are applied only for creates.
 */
package com.zenveria.seven.legacy.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.PauseEvent;
import com.zenveria.seven.legacy.core.database.source.dbmanager.PauseEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROChallengeEntryType;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROPause;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.PauseCreate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChangeProcessorPauseEvent extends ChangeProcessor {
    private static final String TAG = ChangeProcessorPauseEvent.class.getSimpleName();

    public ChangeProcessorPauseEvent(ChangeProcessorCallbacks callbacks) {
        super(ChangeProcessorPauseEvent.class, callbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Pause;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm threadRealm) {
        List<CommandObject> objectList = new ArrayList<>();
        for (PauseEvent pauseEvent : SyncableManager.newInstance(threadRealm).getAllUnPushed(PauseEvent.class)) {
            // Only a zero timestamp is filtered out. There is no validation step here, unlike the
            // heart processor.
            if (pauseEvent.getTimestamp() == 0) continue;
            objectList.add(new PauseCreate(generateRO(pauseEvent, threadRealm), pauseEvent.getId(), pauseEvent.getClass()));
        }
        return objectList;
    }

    private ROPause generateRO(PauseEvent pauseEvent, Realm threadRealm) {
        ROChallengeEntryType roChallengeEntryType;
        // Any status other than PAUSED is sent as Resumed, so the remote type only ever takes
        // these two values.
        if (pauseEvent.getPauseStatusEnum() == PauseEvent.PauseStatus.PAUSED) roChallengeEntryType = ROChallengeEntryType.Paused;
        else roChallengeEntryType = ROChallengeEntryType.Resumed;

        // The payload carries the syncable's remote id, the mapped entry type and the added-at
        // time in the remote date-time form.
        return new ROPause(pauseEvent.getSyncable().getRemoteIdLong(),
                roChallengeEntryType,
                pauseEvent.getAddedAt().getRoDataTime());
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm threadRealm) {
        // Always empty, because pause events are only pushed as creates.
        final List<CommandObject> list = new ArrayList<>();
        return list;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm threadRealm) {
        // Always empty, because local edits to pause events are never pushed.
        final List<CommandObject> list = new ArrayList<>();
        return list;
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long syncVersion, CommandAction commandAction, Realm threadRealm) {
        PauseEventManager pauseEventManager = PauseEventManager.newInstance(threadRealm);
        SyncableManager syncableManager = SyncableManager.newInstance(threadRealm);

        for (JsonElement jse : jsonArray) {
            if (commandAction == CommandAction.Create) {
                ROPause roPause = getGson().fromJson(jse, ROPause.class);
                PauseEvent.PauseStatus pauseStatus;
                // The remote paused flag maps back to the local enum; false becomes RESUMED.
                if (roPause.isPaused()) {
                    pauseStatus = PauseEvent.PauseStatus.PAUSED;
                } else {
                    pauseStatus = PauseEvent.PauseStatus.RESUMED;
                }

                PauseEvent pauseEvent = pauseEventManager.getPauseEventByRemoteId(roPause.getRemoteId());
                // When no event has this remote id, the code falls back to an unpushed local event
                // with the same timestamp and status. This links an event created on this device
                // to its server id rather than adding a copy.
                if (pauseEvent == null) pauseEvent = pauseEventManager.getUnpushedPauseWithTimestampAndValue(roPause.getAddedAt().getTimestamp(), pauseStatus);

                if (pauseEvent != null) {
                    // Duplicate detection - update remote id and sync version
                    Timber.d("Duplicate found, updating remote id and sync version");
                    // A matched duplicate only takes the server's remote id and sync version. Its
                    // status and time are left untouched, and no callback fires.
                    syncableManager.updateSyncableRemoteId(pauseEvent.getSyncable(), roPause.getRemoteId(), syncVersion);
                } else {
                    pauseEventManager.addEventFromSync(pauseStatus, roPause.getAddedAt().getSevenTimestamp(), syncableManager.getNewDefinedSyncable(roPause.getRemoteId(), syncVersion));
                    // Only a newly added event notifies listeners that the pause status changed.
                    getChangeProcessorCallbacks().onChallengePauseStatusChanged();
                }
            }
            if (commandAction == CommandAction.Update) {
                ROPause roPause = getGson().fromJson(jse, ROPause.class);
                PauseEvent pauseEvent = pauseEventManager.getPauseEventByRemoteId(roPause.getRemoteId());
                // Updates for unknown remote ids are dropped, not created.
                if (pauseEvent == null) {
                    Timber.d("Pause event meant to be edited does not exist, skipped");
                } else {
                    PauseEvent.PauseStatus pauseStatus;
                    // The status is mapped the same way as in the create branch.
                    if (roPause.isPaused()) {
                        pauseStatus = PauseEvent.PauseStatus.PAUSED;
                    } else {
                        pauseStatus = PauseEvent.PauseStatus.RESUMED;
                    }

                    pauseEventManager.updatePauseFromSync(pauseEvent, pauseStatus, roPause.getAddedAt().getSevenTimestamp(), syncVersion);
                    // The callback fires after every applied update, even when the status did not
                    // actually change.
                    getChangeProcessorCallbacks().onChallengePauseStatusChanged();
                }
            }
        }
    }

    @Override
    public void onWriteResult(Mapper originalMapper, long localId, long remoteId, CommandAction commandAction, Realm threadRealm) {
        // Only creates are pushed for this type, so other write results are ignored.
        if (commandAction == CommandAction.Create) {
            applyWriteSuccess(originalMapper, localId, remoteId, threadRealm);
        }
    }
}
