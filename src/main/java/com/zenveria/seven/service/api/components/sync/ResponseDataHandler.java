/*
 * Applies the server's sync read and write responses to the local Realm database. Each public
 * handler parses the JSON body with Gson and opens one Realm for the whole response. It routes
 * every entry to a ChangeProcessor chosen by command type: for reads the type comes from the
 * resource key, and for writes from the Mapper found by the entry's uuid. The stored sync version
 * moves only after all entries apply without an exception, and the Realm is closed on every path.
 * Both handlers return false on a parse or processing failure so the caller can report an error.
 */
package com.zenveria.seven.service.api.components.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncRead;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncReadSingleResource;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncWriteSingleResource;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncWriteSuccess;
import com.zenveria.seven.service.api.components.sync.exceptions.ReadErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.service.api.components.sync.mapper.MapperHandler;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

class ResponseDataHandler {

    private static final String TAG = "ResponseDataHandler";
    private Context context;
    private Gson gson;
    /**
     * Positional list: the switch below reads indexes 0 to 10, so it must hold at least eleven
     * processors in that order.
     */
    private List<ChangeProcessor> changeProcessors;

    public ResponseDataHandler(Context context, List<ChangeProcessor> changeProcessors) {
        this.context = context;
        this.changeProcessors = changeProcessors;
        this.gson = new Gson();
    }

    // Processors are stored in a fixed order, indexed by command type
    private ChangeProcessor getChangeProcessorForCommandType(CommandType commandType) {
        // For example Heart maps to index 4 and Plan to index 10. A CommandType with no case here
        // falls through to null, which both callers log and skip rather than fail on.
        switch (commandType) {
            case AccountDelete:
                return changeProcessors.get(0);
            case CustomWorkout:
                return changeProcessors.get(1);
            case WorkoutAccess:
                return changeProcessors.get(2);
            case Achievement:
                return changeProcessors.get(3);
            case Heart:
                return changeProcessors.get(4);
            case Pause:
                return changeProcessors.get(5);
            case UserInfo:
                return changeProcessors.get(6);
            case SevenSession:
                return changeProcessors.get(7);
            case ExternalSession:
                return changeProcessors.get(8);
            case ExerciseAccess:
                return changeProcessors.get(9);
            case Plan:
                return changeProcessors.get(10);
        }
        return null;
    }

    /**
     * commandTypeCode is the key of this resource in the read response. An unknown code, or a type
     * without a processor, is only logged, so that resource is dropped while the rest of the read
     * goes on.
     */
    private void handleReadResponseSingleResource(String commandTypeCode, ResponseSyncReadSingleResource singleResource, Realm realm) throws ReadErrorException {
        CommandType commandType = CommandType.getFromCode(commandTypeCode);
        if (commandType != null) {
            ChangeProcessor changeProcessor = getChangeProcessorForCommandType(commandType);
            if (changeProcessor != null) {
                try {
                    // Creates, then updates, then deletes are applied, all tagged with the
                    // resource's single version. An empty list causes no processor call.
                    if (singleResource.getCreated().size() > 0) {
                        changeProcessor.onReadResult(singleResource.getCreated(), singleResource.getVersion(), CommandAction.Create, realm);
                    }
                    if (singleResource.getUpdated().size() > 0) {
                        changeProcessor.onReadResult(singleResource.getUpdated(), singleResource.getVersion(), CommandAction.Update, realm);
                    }
                    if (singleResource.getDeleted().size() > 0) {
                        changeProcessor.onReadResult(singleResource.getDeleted(), singleResource.getVersion(), CommandAction.Delete, realm);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "there was an error processing read result: " + commandType.getCommandCode() + " in processor " +changeProcessor.getClass().getSimpleName());
                    throw new ReadErrorException(e);
                }
            } else {
                Log.e(TAG, "No processor corresponds to that command type: " + commandType);
            }
        } else {
            Log.e(TAG, "commandTypeCode doesn't map to CommandType");
        }
    }

    /**
     * remoteId is only supplied by the create loop; update and delete entries are applied with -1.
     * A missing mapper or processor is logged and the entry is skipped without failing the write.
     */
    private void handleWriteResponseSingle(long version, CommandAction action, long remoteId, Mapper mapper, Realm realm) {
        if (mapper != null) {
            ChangeProcessor changeProcessor = getChangeProcessorForCommandType(mapper.getCommandType());
            if (changeProcessor != null) {
                changeProcessor.onWriteResult(mapper, remoteId, version, action, realm);
            } else {
                Log.e(TAG, "No processor corresponds to that command type: " + mapper.getCommandType());
            }
        } else {
            Log.e(TAG, "No Mapper found for remote id: " + remoteId);
        }
    }

    private void handleWriteResponseSingle(long version, CommandAction action, Mapper mapper, Realm realm) {
        handleWriteResponseSingle(version, action, -1, mapper, realm);
    }

    private void removeMapperWithUuid(MapperHandler mapperHandler, String uuid) {
        mapperHandler.getMappingChangeListener().onRemoveForUuid(uuid);
    }

    /**
     * A version of 0 is ignored, so it never overwrites the stored sync version.
     */
    private void updateVersion(long version) {
        if (version != 0) AppPreferences.getInstance(context).setSyncVersion(version);
    }

    public boolean handleReadResponse(StringBuilder responseBody) {
        ResponseSyncRead readRes;

        // A body that GsonUtils cannot turn into ResponseSyncRead yields null, and the method
        // returns false without opening the database.
        if ((readRes = GsonUtils.getJsonObject(gson, responseBody.toString(), ResponseSyncRead.class, null, false)) != null) {
            Realm realm = null;
            try {
                realm = DatabaseConfig.getDefaultRealm();
                // Each resource's version is held until every resource is applied. A failure
                // part way through saves no version at all.
                long resourceVersion = 0;
                // Each key is a command type code and each value holds one resource's created,
                // updated and deleted lists.
                for (Map.Entry<String, JsonElement> entry : readRes.getResources().entrySet()) {
                    ResponseSyncReadSingleResource singleResource = gson.fromJson(entry.getValue(), ResponseSyncReadSingleResource.class);
                    handleReadResponseSingleResource(entry.getKey(), singleResource, realm);
                    // Only the last non-zero resource version is kept; for example, versions 5
                    // then 0 leave 5.
                    if (singleResource.getVersion() != 0) resourceVersion = singleResource.getVersion();
                }
                updateVersion(resourceVersion);
            } catch (ClassCastException | JsonSyntaxException | ReadErrorException e) {
                ErrorHandler.logError(e, TAG, true);
                e.printStackTrace();
                return false;
            } finally {
                if (realm != null) realm.close();
            }
            // Reached only when the loop finished. The top-level version, if non-zero, overwrites
            // the one saved above; for example, 5 is stored, then replaced by 7.
            updateVersion(readRes.getVersion());
            return true;
        } else {
            Log.e(TAG, "handleWriteResponse() readRes is null");
            return false;
        }
    }


    public boolean handleWriteResponse(StringBuilder responseBody, MapperHandler mapperHandler) {
        ResponseSyncWriteSuccess writeRes;
        if ((writeRes = GsonUtils.getJsonObject(gson, responseBody.toString(), ResponseSyncWriteSuccess.class, null, false)) != null) {
            Realm realm = null;
            try {
                realm = DatabaseConfig.getDefaultRealm();
                // For each created, updated and deleted entry, in that order, the mapper is looked
                // up before handleWriteResponseSingle runs and removed right after. Every entry
                // shares the response's single version.
                for (ResponseSyncWriteSingleResource sr : writeRes.getCreated()) {
                    handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Create, sr.getRemoteIdentifier(), mapperHandler.getMapperForUuid(sr.getUuid()), realm);
                    removeMapperWithUuid(mapperHandler, sr.getUuid());
                }
                for (ResponseSyncWriteSingleResource sr : writeRes.getUpdated()) {
                    handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Update, mapperHandler.getMapperForUuid(sr.getUuid()), realm);
                    removeMapperWithUuid(mapperHandler, sr.getUuid());
                }
                for (ResponseSyncWriteSingleResource sr : writeRes.getDeleted()) {
                    handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Delete, mapperHandler.getMapperForUuid(sr.getUuid()), realm);
                    removeMapperWithUuid(mapperHandler, sr.getUuid());
                }
                // Saved only after all three lists are applied. On an exception, mappers already
                // removed stay removed, but the version does not advance.
                updateVersion(writeRes.getVersion());
            } catch (Exception e) {
                ErrorHandler.logError(e, TAG, true);
                e.printStackTrace();
                return false;
            } finally {
                if (realm != null) realm.close();
            }
            return true;
        } else {
            Log.e(TAG, "handleWriteResponse() writeRes came back null after deserializing from json");
            return false;
        }
    }
}
