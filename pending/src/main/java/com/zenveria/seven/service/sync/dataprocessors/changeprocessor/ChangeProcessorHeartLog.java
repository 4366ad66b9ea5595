/*
 * Syncs heart log entries, which only ever travel as creates. getLocalCreates turns each unpushed
 * HeartLog into a HeartCreate command through generateRO, which rejects a zero count. onReadResult
 * stores hearts created on the server, skipping known remote ids and attaching remote ids to
 * matching local entries. onWriteResult marks a pushed create as written through the base
 * applyWriteSuccess.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.model.data.core.HeartLog;
import com.zenveria.seven.model.data.dbmanager.HeartLogManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.HeartCreate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROHeart;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorHeartLog extends ChangeProcessor {

    private static final String TAG = ChangeProcessorHeartLog.class.getSimpleName();

    public ChangeProcessorHeartLog(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorHeartLog.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Heart;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        List<CommandObject> commands = new ArrayList<>();

        SyncableManager syncableManager = SyncableManager.getInstance(realm);

        // A single zero-count log makes generateRO throw, which aborts the whole batch so no
        // commands are returned.
        List<HeartLog> unsynced = syncableManager.getAllUnPushed(HeartLog.class);

        for (HeartLog hr : unsynced) {
            // Each command carries the payload together with the local id and class of the entry
            // it came from.
            commands.add(new HeartCreate(generateRO(hr), hr.getId(), hr.getClass()));
        }

        return commands;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public void onReadResult(JsonArray resultArray, long baseTimestamp, CommandAction commandAction, Realm realm) throws Exception {

        HeartLogManager hrm = HeartLogManager.getInstance(realm);
        SyncableManager syncableManager = SyncableManager.getInstance(realm);

        for (JsonElement je : resultArray) {

            // Only Create results are stored; for any other action each element is passed over.
            if (commandAction == CommandAction.Create) {

                ROHeart heart = getGson().fromJson(je, ROHeart.class);

                // A remote id that already exists locally means this entry was stored before, so
                // it is skipped rather than inserted twice.
                if (syncableManager.doesObjectExist(HeartLog.class, heart.getRemoteId())) {
                    Log.d(TAG, "Duplicate found, adding prevented");
                    continue;
                }

                // A local heart log with the same timestamp and value only gets the remote id attached
                HeartLog duplicate = hrm.getHeartWithTimestampAndValue(heart.getAddedAt().getTimestamp(), heart.getCount());

                if (duplicate != null) {
                    // Linking instead of inserting keeps one local row for a heart that was
                    // recorded locally and came back from the server.
                    syncableManager.updateSyncableRemoteId(duplicate.getSyncable(), heart.getRemoteId(), baseTimestamp);
                } else {
                    // A new entry rebuilds the timestamp from addedAt's timestamp, short timezone
                    // and offset, and gets a fresh Syncable defined with the remote id and
                    // baseTimestamp.
                    hrm.recordFromSync(heart.getCount(),
                            new SevenTimeStamp(heart.getAddedAt().getTimestamp(), heart.getAddedAt().getTimezoneShort(), heart.getAddedAt().getOffset())
                            , syncableManager.getNewDefinedSyncable(heart.getRemoteId(), baseTimestamp));

                    // A negative count means hearts were spent, e.g. -1 fires the callback and 3
                    // does not; it fires once per inserted entry and never for linked duplicates.
                    if (heart.getCount() < 0) {
                        getChangeProcessorCallbacks().onHeartsConsumed();
                    }
                }
            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long baseTimestamp, long pushTimestamp, CommandAction commandAction, Realm realm) {
        // Only Create writes are applied, matching getLocalCreates being the only non-empty list.
        if (commandAction == CommandAction.Create) {
            applyWriteSuccess(mapper, baseTimestamp, pushTimestamp, realm);
        }
    }

    /**
     * Builds the remote payload from the remote id as a long, the count and a DateTime of
     * timestamp and timezone offset; positive and negative counts pass, only 0 is rejected.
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
}
