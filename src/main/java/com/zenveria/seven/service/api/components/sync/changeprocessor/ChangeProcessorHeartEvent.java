/*
 * Pushes new heart events and merges heart events pulled from the server; only creates flow in
 * either direction. Local candidates come from SyncableManager's unpushed HeartEvent query. An
 * event with a zero timestamp or a zero count is skipped. A pulled heart is merged in three steps.
 * A heart whose remote ID is already known is dropped. A local heart with the same added time and
 * count receives the remote ID. Otherwise a new heart is recorded with a fresh Syncable.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.HeartEvent;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROHeart;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.HeartCreate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorHeartEvent extends ChangeProcessor {

    private static final String TAG = ChangeProcessorHeartEvent.class.getSimpleName();

    public ChangeProcessorHeartEvent(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorHeartEvent.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Heart;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        // We currently do not allow deletes of heart events
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        // Updates of heart events are currently not supported
        return new ArrayList<>();
    }

    /**
     * A count of 0 is rejected through throwValidationError. Otherwise the remote object carries
     * the remote ID, the signed count and the added time in remote format.
     */
    private ROHeart generateRO(HeartEvent heartEvent, Realm realm) throws ValidationErrorException {
        if(heartEvent.getCount() ==0) {
            throwValidationError(TAG, "heart count must not be 0", heartEvent, realm);
        }

        return new ROHeart(heartEvent.getSyncable().getRemoteIdLong(),
                heartEvent.getCount(),
                heartEvent.getAddedAt().getRoDataTime());
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {
        List<CommandObject> commands = new ArrayList<>();

        List<HeartEvent> heartEvents = SyncableManager.newInstance(realm).getAllUnPushed(HeartEvent.class);

        for(HeartEvent heartEvent : heartEvents){

            // An event with a zero timestamp or zero count is left out and stays unpushed. Because
            // of this filter, it does not reach the validation in generateRO and so does not fail
            // the batch.
            if(heartEvent.getTimestamp() != 0 && heartEvent.getCount() != 0) {

                commands.add(
                        new HeartCreate(generateRO(heartEvent, realm), heartEvent.getId(), heartEvent.getClass())
                );

            }

        }

        return commands;
    }

    @Override
    public void onWriteResult(Mapper mapper, long timestamp, long logEntry, CommandAction commandAction, Realm realm) {
        // Only Create confirmations update the Syncable, because hearts are never pushed as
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
        for(JsonElement roHeartJsonElement : jsonArray) {

            if(commandAction == CommandAction.Create) {

                ROHeart roHeart = getGson().fromJson(roHeartJsonElement, ROHeart.class);

                // A heart whose remote ID already exists locally has been merged before, so it is
                // logged and skipped.
                if (SyncableManager.newInstance(realm).doesObjectExist(HeartEvent.class, roHeart.getRemoteId())) {

                    Log.d(TAG, "Duplicate found, adding prevented");

                } else {

                    // Matching on added timestamp and count links a local heart that lacks this
                    // remote ID, instead of storing the same event twice.
                    HeartEvent localHeart = HeartEventManager.newInstance(realm).getHeartWithTimestampAndValue(roHeart.getAddedAt().getTimestamp(), roHeart.getCount());

                    if(localHeart != null) {

                        // If we find a local heart, we should purely update the remote identifier
                        SyncableManager.newInstance(realm).updateSyncableRemoteId(localHeart.getSyncable(), roHeart.getRemoteId(), timeStamp);

                    } else {

                        // There was no existing heart event, hence it is safe to create a new one
                        HeartEventManager.newInstance(realm).recordFromSync(
                                roHeart.getCount(), roHeart.getAddedAt().getSevenTimestamp(),
                                SyncableManager.newInstance(realm).getNewDefinedSyncable(roHeart.getRemoteId(), timeStamp));

                        // A negative count triggers onHeartsConsumed; for example, -1 fires it and
                        // 3 does not. The callback fires only when a new heart is recorded, not
                        // when an existing heart is matched.
                        if(roHeart.getCount() < 0) {
                            getChangeProcessorCallbacks().onHeartsConsumed();
                        }

                    }

                }

            }

        }

    }

}
