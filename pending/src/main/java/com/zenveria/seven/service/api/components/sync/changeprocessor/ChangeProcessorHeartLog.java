/*
 * Moves heart log records between the local Realm store and the sync service. For pushing,
 * getLocalCreates takes every unpushed HeartLog that has a non-zero timestamp, converts it with
 * generateRO and wraps it in a HeartCreate command. Updates and deletes come back empty, so create
 * is the only operation this processor sends. For pulling, onReadResult parses create results and
 * skips remote ids already stored. It then gives the remote id to a local log with the same
 * timestamp and count, or inserts a new log when none matches. onWriteResult hands acknowledged
 * creates to the base class.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.model.data.core.HeartLog;
import com.zenveria.seven.model.data.dbmanager.HeartLogManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.HeartCreate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.service.api.components.sync.remoteresource.ROHeart;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.util.Log;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorHeartLog extends ChangeProcessor {

    private static final String TAG = ChangeProcessorHeartLog.class.getSimpleName();

    public ChangeProcessorHeartLog(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorHeartLog.class, changeProcessorCallbacks);
    }

    /**
     * A zero count is passed to throwValidationError before anything is built. Otherwise the
     * payload is the remote id of the log's syncable, the count, and a DateTime built from the
     * timestamp plus its timezone offset.
     */
    private ROHeart generateRO(HeartLog heartLog) throws ValidationErrorException {

        if (heartLog.getCount() == 0) {
            throwValidationError(TAG, "heart count must not be 0");
        }

        return new ROHeart(
                heartLog.getSyncable().getRemoteIdLong(),
                heartLog.getCount(),
                new DateTime(heartLog.getTimestamp(), heartLog.getTimeZoneOffset())
        );

    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Heart;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        List<CommandObject> commands = new ArrayList<>();

        // A ValidationErrorException from generateRO is not caught here, so one bad log ends the
        // call and no commands are returned for the batch.
        List<HeartLog> heartLogs = SyncableManager.getInstance(realm).getAllUnPushed(HeartLog.class);

        for (HeartLog heartLog : heartLogs) {

            // Logs with a timestamp of 0 are left out of this batch without any validation error.
            if (heartLog.getTimestamp() != 0L) {
                HeartCreate heartCreate = new HeartCreate(generateRO(heartLog), heartLog.getId(), heartLog.getClass());
                commands.add(heartCreate);
            }
        }

        return commands;
    }

    /**
     * We don't support deleting heart logs through sync
     */
    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {

        // Always an empty list, so local edits to heart logs are never sent as updates.
        List<CommandObject> commands = new ArrayList<>();

        return commands;
    }

    @Override
    public void onReadResult(JsonArray results, long syncTimeStamp, CommandAction commandAction, Realm realm) throws Exception {

        ROHeart roHeart;

        for (JsonElement resultEl : results) {
            // Only Create results are applied; every element of a result with any other action is
            // ignored.
            if (commandAction == CommandAction.Create) {
                roHeart = getGson().fromJson(resultEl,ROHeart.class);

                /**
                 * Skip hearts whose remote id is already stored locally
                 */
                if (SyncableManager.getInstance(realm).doesObjectExist(HeartLog.class, roHeart.getRemoteId())) {
                    Log.d(TAG, "Duplicate found, adding prevented");
                    continue;
                }

                // A local log with the same added-at timestamp and count is treated as the same
                // heart. It receives the remote id, so no second row is inserted for it.
                HeartLog existingHeartLog = HeartLogManager.getInstance(realm).getHeartWithTimestampAndValue(roHeart.getAddedAt().getTimestamp(), roHeart.getCount());

                //There is an existing object, just update the remote id
                if (existingHeartLog != null) {

                    // Stamps the matched local syncable with the server id and this sync's
                    // timestamp.
                    SyncableManager.getInstance(realm).updateSyncableRemoteId(
                            existingHeartLog.getSyncable(),
                            roHeart.getRemoteId(),
                            syncTimeStamp
                    );

                } else {

                    //There is no existing object, insert
                    HeartLogManager.getInstance(realm).recordFromSync(
                            roHeart.getCount(),
                            new SevenTimeStamp(roHeart.getAddedAt().getTimestamp(), roHeart.getAddedAt().getOffset()),
                            SyncableManager.getInstance(realm).getNewDefinedSyncable(roHeart.getRemoteId(), syncTimeStamp)
                    );

                    //Negative hearts mean hearts were consumed, notify the callbacks
                    if (roHeart.getCount() < 0) {
                        // Fires only for newly inserted logs. For example, an incoming count of -2
                        // with no match triggers it, while a count of 5, a matched log or a
                        // duplicate remote id does not.
                        getChangeProcessorCallbacks().onHeartsConsumed();
                    }
                }
            }

        }

    }

    /**
     * Only create results are applied
     */
    @Override
    public void onWriteResult(Mapper mapper, long commandUpdatedAt, long commandId, CommandAction commandAction, Realm realm) {
        // Results for any other action leave local state unchanged.
        if (commandAction == CommandAction.Create) {
            applyWriteSuccess(mapper, commandUpdatedAt, commandId, realm);
        }
    }
}
