/*
 * Parses sync responses with Gson and applies them through the processor list shared with the
 * request side, using one Realm instance per response that is closed in finally. A read response
 * holds resources keyed by command code; each resource's created, updated and deleted lists go to
 * the matching processor, and a sync version is then stored. A write response lists acknowledged
 * uuids per action. Each uuid is resolved to the Mapper recorded when the request was built,
 * passed to its processor, then removed. Token responses only store the token.
 */
package com.zenveria.seven.service.sync.dataprocessors;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseAcquireToken;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseSyncRead;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseSyncReadSingleResource;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseSyncWriteSingleResource;
import com.zenveria.seven.service.sync.backend.endpoints.ResponseSyncWriteSuccess;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ReadErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.mapper.MapperHandler;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

class ResponseDataHandler {

    private static final String TAG = ResponseDataHandler.class.getSimpleName();


    private Context context;
    private List<ChangeProcessor> changeProcessors;
    private Gson gson;



    ResponseDataHandler(Context context, List<ChangeProcessor> allChangeProcessors) {
        this.context = context;
        this.changeProcessors = allChangeProcessors;
        gson = new Gson();
    }


    /**
     * The indexes must match the order in which DataProcessorCoordinator fills the list.
     * SevenClubReceipt has no processor and gets null.
     */
    private ChangeProcessor getChangeProcessorForCommandType(CommandType commandType) {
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
            case UserInfo:
                return changeProcessors.get(5);
            case SevenSession:
                return changeProcessors.get(6);
            case ExternalSession:
                return changeProcessors.get(7);
        }
        return null;
    }

    /**
     * An unknown code, or a type with no processor, is logged and skipped rather than treated as a
     * failure. For example, the key seven_club_receipt maps to SevenClubReceipt, which has no
     * processor. Any exception thrown by the processor is wrapped in ReadErrorException, which
     * aborts the whole read response.
     */
    private void handleReadResponseSingleResource(String commandTypeCode,
                                                  ResponseSyncReadSingleResource readRes, Realm realm) throws ReadErrorException {

        ChangeProcessor processor;
        CommandType commandType = CommandType.getFromCode(commandTypeCode);

        if (commandType == null) {
            ErrorHandler.logError("commandTypeCode doesn't map to CommandType", TAG);
            return;
        }

        processor = getChangeProcessorForCommandType(commandType);

        if (processor == null) {
            ErrorHandler.logError("No processor corresponds to that command type: " + commandType, TAG);
            return;
        }

        try {
            // Empty lists are skipped, so a processor is called only for actions that carry data,
            // always in create, update, delete order.
            if (readRes.getCreated().size() > 0) {
                processor.onReadResult(readRes.getCreated(), readRes.getVersion(), CommandAction.Create, realm);
            }
            if (readRes.getUpdated().size() > 0) {
                processor.onReadResult(readRes.getUpdated(), readRes.getVersion(), CommandAction.Update, realm);
            }
            if (readRes.getDeleted().size() > 0) {
                processor.onReadResult(readRes.getDeleted(), readRes.getVersion(), CommandAction.Delete, realm);
            }

        } catch (Exception e) {
            ErrorHandler.logError("there was an error processing read result: "
                    + commandType.getCommandCode()
                    + " in processor " + processor.getClass().getSimpleName(), TAG);
            throw new ReadErrorException(e);
        }
    }

    /**
     * findId carries the remote identifier the server assigned to a created object; the overload
     * below passes -1 for updates and deletes.
     */
    private void handleWriteResponseSingle(long responseVersion, CommandAction actionType, long findId, Mapper mapper, Realm realm) {
        ChangeProcessor changeProcessor = getChangeProcessorForCommandType(mapper.getCommandType());

        if (changeProcessor != null) {
            changeProcessor.onWriteResult(mapper, findId, responseVersion, actionType, realm);
        } else {
            ErrorHandler.logError("No processor corresponds to that command type: " + mapper.getCommandType(), TAG);
        }
    }

    private void handleWriteResponseSingle(long responseVersion, CommandAction actionType, Mapper mapper, Realm realm) {
        handleWriteResponseSingle(responseVersion, actionType, -1L, mapper, realm);
    }

    /**
     * Removal goes through the listener, so it reaches the handler by way of the coordinator's
     * onRemoveForUuid.
     */
    private void removeMapperWithUuid(MapperHandler mapperHandler, String uuid) {
        mapperHandler.getMappingChangeListener().onRemoveForUuid(uuid);
    }

    /**
     * Zero means no version was given, so the stored version is never overwritten with 0.
     */
    private void updateVersion(long version) {
        if (version != 0L) {
            AppPreferences.getInstance(context).setSyncVersion(version);
        }
    }

    boolean handleReadResponse(String responseString) {

        ResponseSyncRead readRes = null;

        try {
            // A syntax error is logged and falls through to the null check below, which also
            // catches an empty response.
            readRes = gson.fromJson(responseString, ResponseSyncRead.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }

        if (readRes == null) {
            ErrorHandler.logError("handleWriteResponse() readRes is null", TAG);
            return false;
        }

        Realm realm = Realm.getDefaultInstance();

        try {
            Map<String, JsonElement> resources = readRes.getResources();
            // Keeps the last nonzero resource version in map iteration order. For example,
            // resources with versions 12, 0 and 15 leave 15.
            long resourceVersion = 0L;

            for (Map.Entry<String, JsonElement> entry : resources.entrySet()) {
                ResponseSyncReadSingleResource resource = gson.fromJson(entry.getValue(), ResponseSyncReadSingleResource.class);
                handleReadResponseSingleResource(entry.getKey(), resource, realm);
                if (resource.getVersion() != 0L) {
                    resourceVersion = resource.getVersion();
                }
            }

            updateVersion(resourceVersion);

        } catch (ClassCastException | JsonSyntaxException | ReadErrorException e) {
            ErrorHandler.logError(e, TAG, true);
            e.printStackTrace();
            return false;

        } finally {
            realm.close();
        }

        // A nonzero top-level version overrides the resource version stored above. With a last
        // resource version of 15 and a top-level version of 20, 20 is stored; with a top-level
        // version of 0, 15 remains.
        updateVersion(readRes.getVersion());

        return true;
    }

    boolean handleWriteResponse(String responseString, MapperHandler mapperHandler) {

        ResponseSyncWriteSuccess writeRes = null;

        try {
            writeRes = gson.fromJson(responseString, ResponseSyncWriteSuccess.class);
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
        }

        if (writeRes == null) {
            ErrorHandler.logError("handleWriteResponse() writeRes came back null after deserializing from json", TAG);
            return false;
        }

        Realm realm = Realm.getDefaultInstance();

        try {
            List<ResponseSyncWriteSingleResource> createRes = writeRes.getCreated();
            List<ResponseSyncWriteSingleResource> updateRes = writeRes.getUpdated();
            List<ResponseSyncWriteSingleResource> deleteRes = writeRes.getDeleted();
            Mapper mapper;

            for (ResponseSyncWriteSingleResource resource : createRes) {
                // The uuid in the response is the one sent with the command, so it finds the
                // Mapper recorded by RequestDataBuilder. Creates also pass the server's remote
                // identifier.
                mapper = mapperHandler.getMapperForUuid(resource.getUuid());
                handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Create, resource.getRemoteIdentifier(),
                        mapper, realm);
                // Each mapper is removed once applied, so whatever remains in the handler
                // afterwards belongs to commands not listed in this response.
                removeMapperWithUuid(mapperHandler, resource.getUuid());
            }

            for (ResponseSyncWriteSingleResource resource : updateRes) {
                mapper = mapperHandler.getMapperForUuid(resource.getUuid());
                handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Update, mapper, realm);
                removeMapperWithUuid(mapperHandler, resource.getUuid());
            }

            for (ResponseSyncWriteSingleResource resource : deleteRes) {
                mapper = mapperHandler.getMapperForUuid(resource.getUuid());
                handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Delete, mapper, realm);
                removeMapperWithUuid(mapperHandler, resource.getUuid());
            }

            // The version is stored only after every acknowledged resource has been applied
            // without an exception.
            updateVersion(writeRes.getVersion());

        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
            e.printStackTrace();
            return  false;

        } finally {
            realm.close();
        }

        return true;
    }

    /**
     * Stores the token from the response and returns true. It returns false on a syntax error or
     * an empty response; other exceptions propagate to the caller.
     */
    boolean saveToken(String responseString) {
        try {
            ResponseAcquireToken tokenRes = gson.fromJson(responseString, ResponseAcquireToken.class);
            // an empty response deserializes to null
            if (tokenRes == null) {
                return false;
            }
            AppPreferences.getInstance(context).setSyncToken(tokenRes.getToken());
        } catch (JsonSyntaxException e) {
            ErrorHandler.logError(e, TAG);
            return false;
        }

        return true;
    }



}
