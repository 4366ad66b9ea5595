/*
 * Syncs heart events between the local Realm store and the server. For outgoing changes, only
 * unpushed events with a nonzero timestamp and a nonzero count become create commands; no update
 * or delete commands are ever produced. Incoming create and update results are parsed into ROHeart
 * objects and then either matched to a local event or recorded as new. A callback fires whenever a
 * negative count is involved. Write results are applied only for creates, through the base class's
 * applyWriteSuccess.
 */
package com.zenveria.seven.legacy.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROHeart;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.HeartCreate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChangeProcessorHeartEvent extends ChangeProcessor {
    private static final String TAG = ChangeProcessorHeartEvent.class.getSimpleName();

    public ChangeProcessorHeartEvent(ChangeProcessorCallbacks callbacks) {
        super(ChangeProcessorHeartEvent.class, callbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Heart;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm threadRealm) throws ValidationErrorException {
        List<CommandObject> objectList = new ArrayList<>();
        for (HeartEvent heartEvent : SyncableManager.newInstance(threadRealm).getAllUnPushed(HeartEvent.class)) {
            // Events with a zero timestamp or zero count are skipped rather than sent. Because of
            // this filter, the count check in generateRO cannot fail for events that reach it
            // through this loop.
            if ((heartEvent.getTimestamp() == 0) || (heartEvent.getCount() == 0)) continue;
            objectList.add(new HeartCreate(generateRO(heartEvent, threadRealm), heartEvent.getId(), heartEvent.getClass()));
        }
        return objectList;
    }

    private ROHeart generateRO(HeartEvent heartEvent, Realm threadRealm) throws ValidationErrorException {
        // A zero count is routed to the base class's validation error path with this event and
        // Realm attached.
        if (heartEvent.getCount() == 0) throwValidationError(TAG, "heart count must not be 0", heartEvent, threadRealm);

        // The payload combines the syncable's remote id, the raw count and the added-at time
        // converted to the remote date-time form.
        return new ROHeart(heartEvent.getSyncable().getRemoteIdLong(),
                heartEvent.getCount(),
                heartEvent.getAddedAt().getRoDataTime());
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm threadRealm) {
        final List<CommandObject> list = new ArrayList<>();
        return list;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm threadRealm) {
        final List<CommandObject> list = new ArrayList<>();
        return list;
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long syncVersion, CommandAction commandAction, Realm threadRealm) {
        HeartEventManager heartEventManager = HeartEventManager.newInstance(threadRealm);
        SyncableManager syncableManager = SyncableManager.newInstance(threadRealm);

        for (JsonElement jse : jsonArray) {
            if (commandAction == CommandAction.Create) {
                ROHeart roHeart = getGson().fromJson(jse, ROHeart.class);
                // The lookup by remote id runs first. If it finds nothing, the code looks for an
                // unpushed local event with the same timestamp and count. For example, if the
                // server sends remote id 42 with count 3 at time T, an unpushed local event at T
                // with count 3 is linked to id 42 instead of being recorded a second time.
                HeartEvent heartEvent = heartEventManager.getHeartEventByRemoteId(roHeart.getRemoteId());
                if (heartEvent == null) heartEvent = heartEventManager.getUnpushedHeartWithTimestampAndValue(roHeart.getAddedAt().getTimestamp(), roHeart.getCount());

                if (heartEvent != null) {
                    // Duplicate detection - update remote id and sync version
                    Timber.d("Duplicate found, updating remote id and sync version");
                    syncableManager.updateSyncableRemoteId(heartEvent.getSyncable(), roHeart.getRemoteId(), syncVersion);
                } else {
                    heartEventManager.recordFromSync(roHeart.getCount(), roHeart.getAddedAt().getSevenTimestamp(), syncableManager.getNewDefinedSyncable(roHeart.getRemoteId(), syncVersion));
                    // A negative count marks hearts being consumed. The callback fires only for
                    // newly recorded events, not for matched duplicates.
                    if (roHeart.getCount() < 0) getChangeProcessorCallbacks().onHeartsConsumed();
                }
            }

            if (commandAction == CommandAction.Update) {
                ROHeart roHeart = getGson().fromJson(jse, ROHeart.class);
                HeartEvent heartEvent = heartEventManager.getHeartEventByRemoteId(roHeart.getRemoteId());

                if (heartEvent == null) {
                    Timber.d("Heart event meant to be edited does not exist, skipped");
                } else {
                    // The old sign has to be read before updateHeartFromSync overwrites the count.
                    // The callback then fires if either the old or the new count is negative, so a
                    // change from -1 to 2 still notifies.
                    final boolean consumedPreviously = heartEvent.getCount() < 0;
                    heartEventManager.updateHeartFromSync(heartEvent, roHeart.getCount(), roHeart.getAddedAt().getSevenTimestamp(), syncVersion);

                    if(consumedPreviously || roHeart.getCount() < 0) {
                        getChangeProcessorCallbacks().onHeartsConsumed();
                    }
                }
            }
        }
    }

    @Override
    public void onWriteResult(Mapper originalMapper, long localId, long remoteId, CommandAction commandAction, Realm threadRealm) {
        if (commandAction == CommandAction.Create) {
            // Only creates are ever pushed for this type, so other actions are ignored.
            applyWriteSuccess(originalMapper, localId, remoteId, threadRealm);
        }
    }
}
