package com.zenveria.seven.legacy.service.api.components.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncReadSingleResource;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncWriteSingleResource;
import com.zenveria.seven.service.api.components.sync.endpoints.ResponseSyncWriteSuccess;
import com.zenveria.seven.service.api.components.sync.exceptions.ReadErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.service.api.components.sync.mapper.MapperHandler;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.legacy.util.GsonUtils;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Class to handle the response body sent by a generic sync request. Handles both sync write
 * responses and sync read responses. This class will receive the response json body and handle
 * each response type appropriately and handle each response component accordingly
 */
class ResponseDataHandler {
    /**
     * Tag passed to ErrorHandler so logged errors name this class.
     */
    private static final String TAG = ResponseDataHandler.class.getSimpleName();
    private Context context;
    private Gson gson;
    private List<ChangeProcessor> changeProcessors;

    /**
     * The changeProcessors order is a contract: getChangeProcessorForCommandType picks entries by
     * fixed index 0 to 10. A list shorter than 11 throws IndexOutOfBoundsException for the later
     * command types.
     */
    public ResponseDataHandler(Context context, List<ChangeProcessor> changeProcessors) {
        this.context = context;
        this.changeProcessors = changeProcessors;
        gson = new Gson();
    }

    /**
     * Maps each CommandType to its processor by list position, so reordering the list passed to
     * the constructor silently routes data to the wrong processor. Types not listed here return
     * null, and callers log and skip them.
     */
    private ChangeProcessor getChangeProcessorForCommandType(CommandType type) {
        switch (type) {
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
            default:
                return null;
        }
    }

    /**
     * For a given {@link ResponseSyncReadSingleResource}, find the corresponding {@link CommandType}
     * for the {@code commandTypeCode} and delegate the data set contained in {@code resource} to the
     * appropriate {@link ChangeProcessor} for processing
     *
     * @param commandTypeCode command type code of the object, obtained for the json request response
     * @param resource resource object to process
     * @param realm a {@link Realm} instance to run transactions in
     */
    private void handleReadResponseSingleResource(String commandTypeCode, ResponseSyncReadSingleResource resource, Realm realm) throws ReadErrorException {
        // A code with no CommandType gives null, and the resource is only logged and skipped, so
        // the read pass goes on with the next resource.
        final CommandType commandType = CommandType.getFromCode(commandTypeCode);

        if (commandType != null) {
            ChangeProcessor changeProcessor = getChangeProcessorForCommandType(commandType);

            if (changeProcessor != null) {
                try {
                    // Lists are applied in the order create, update, delete, all with the same
                    // resource version. Empty lists never reach the processor. Any exception from
                    // a processor is wrapped in ReadErrorException, which makes handleReadResponse
                    // return false.
                    if (!resource.getCreated().isEmpty()) {
                        changeProcessor.onReadResult(resource.getCreated(), resource.getVersion(), CommandAction.Create, realm);
                    }

                    if (!resource.getUpdated().isEmpty()) {
                        changeProcessor.onReadResult(resource.getUpdated(), resource.getVersion(), CommandAction.Update, realm);
                    }

                    if (!resource.getDeleted().isEmpty()) {
                        changeProcessor.onReadResult(resource.getDeleted(), resource.getVersion(), CommandAction.Delete, realm);
                    }
                } catch (Exception e) {
                    Timber.e("there was an error processing read result: " + commandType.getCommandCode() + " in processor " + changeProcessor.getClass().getSimpleName());
                    throw new ReadErrorException(e);
                }
            } else {
                Timber.e("No processor corresponds to that command type: %s", commandType);
            }
        } else {
            Timber.e("commandTypeCode doesn't map to CommandType");
        }
    }

    /**
     * Single write response handler. This method is for server-created objects
     * @param version version to set for sync
     * @param action action performed by the server
     * @param remoteId remote identifier for the server-created object
     * @param mapper a valid instance of a {@link Mapper} or null if not found by UUID
     * @param realm the {@link Realm} instance to use for transactions
     */
    private void handleWriteResponseSingle(long version, CommandAction action, long remoteId, Mapper mapper, Realm realm) {
        // A null mapper or a type with no processor is logged and skipped. No exception is thrown,
        // so the caller still removes the mapping for that uuid.
        if (mapper != null) {
            ChangeProcessor changeProcessor = getChangeProcessorForCommandType(mapper.getCommandType());

            if (changeProcessor != null) {
                changeProcessor.onWriteResult(mapper, remoteId, version, action, realm);
            } else {
                Timber.e("No processor corresponds to that command type: %s", mapper.getCommandType());
            }

        } else {
            Timber.e("No Mapper found for remote id: %s", remoteId);
        }
    }

    /**
     * Single write response handler. This method is for client-created objects (no remote id)
     * @param version version to set for sync
     * @param action action performed by the server
     * @param mapper a valid instance of a {@link Mapper} or null if not found by UUID
     * @param realm the {@link Realm} instance to use for transactions
     */
    private void handleWriteResponseSingle(long version, CommandAction action, Mapper mapper, Realm realm) {
        // -1 stands for "no remote id" on updates and deletes, which are matched by uuid only.
        handleWriteResponseSingle(version, action, -1, mapper, realm);
    }

    /**
     * Removes the mapper with uuid from the {@link MapperHandler}. Call this once the UUID mapping
     * has been removed locally
     * @param handler {@link MapperHandler} to remove mapper from
     * @param uuid uuid of mapper to remove
     */
    private void removeMapperWithUuid(MapperHandler handler, String uuid) {
        handler.getMappingChangeListener().onRemoveForUuid(uuid);
    }

    /**
     * Centralized method to update sync version in the device. This method skips updates on a
     * version of 0
     *
     * @param version new sync version passed in to be stored
     */
    private void updateVersion(long version) {
        // Zero is skipped so a response without a version, where handleReadResponse keeps its
        // default of 0, never overwrites the stored sync version.
        if (version != 0) {
            AppPreferences.getInstance(context).setSyncVersion(version);
        }
    }

    /**
     * Try parsing the given response as JSON reading using '{@link JsonReader#skipValue()}' and
     * verify whether there is any content after the response or the response is not a valid JSON.
     * @param response response to be validated
     * @throws IOException an error occurred while reading the response or the response is malformed
     */
    private static void validateReadResponse(final CharSequence response) throws IOException {
        // This is a full validation pass before anything is applied. A malformed body is rejected
        // here, before any resource reaches a processor or Realm, rather than partway through the
        // second pass.
        try (final JsonReader jsonReader = new JsonReader(new CharSequenceReader(response))) {
            jsonReader.skipValue();
            // Content after the first value, such as "{}{}", is rejected either by peek itself or
            // by this check. Both surface as IOException.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new MalformedJsonException("Unexpected content after the read response");
            }
        }
    }

    /**
     * Handle read responses received from the server for sync calls
     * @param res result of the sync call containing resources array and version
     * @return true if successfully handled and data has ben saved to db
     */
    public boolean handleReadResponse(StringBuilder res) {
        // Used only for the duration log at the end.
        long constructionTime = System.currentTimeMillis();
        try {
            validateReadResponse(res);
        } catch (IOException e) {
            ErrorHandler.logError(e, TAG, false);
            Timber.e("handleReadResponse() couldn't parse response");
            return false;
        }

        long version = 0;
        long resourcesVersion = 0;
        // The second pass streams the same buffer again. Both the reader and the Realm are closed
        // by try-with-resources on every exit path.
        try (final JsonReader jsonReader = new JsonReader(new CharSequenceReader(res));
             final Realm localJsonValidationRealm = DatabaseConfig.getDefaultRealmRefreshed()){
            String name;

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                name = jsonReader.nextName();
                // Each name inside "resources" is a command code. Its value is deserialized and
                // processed immediately, and its own version is held until the whole document has
                // been processed. No resource version is stored if a later one fails and false is
                // returned.
                if ("resources".equals(name)) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String commandCode = jsonReader.nextName();
                        ResponseSyncReadSingleResource singleResource = gson.fromJson(jsonReader, ResponseSyncReadSingleResource.class);
                        handleReadResponseSingleResource(commandCode, singleResource, localJsonValidationRealm);
                        if (singleResource.getVersion() != 0) {
                            resourcesVersion = singleResource.getVersion();
                        }
                    }
                    jsonReader.endObject();
                }
                else if ("version".equals(name)) {
                    // Held until the whole document has been processed. A failure anywhere returns
                    // false before this version is stored.
                    version = jsonReader.nextLong();
                }
                else {
                    // Unknown top-level keys are skipped, so extra fields in the response do not
                    // fail the read.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            ErrorHandler.logError(e, TAG, false);
            Timber.e("handleReadResponse() couldn't parse response");
            return false;
        } catch (ClassCastException | JsonParseException | ReadErrorException e) {
            ErrorHandler.logError(e, TAG, true);
            e.printStackTrace();
            return false;
        }

        // Process version at the end, after the read result has been processed
        updateVersion(resourcesVersion);
        updateVersion(version);
        Timber.d("handleReadResponse() took %d ms", System.currentTimeMillis() - constructionTime);
        return true;
    }

    /**
     * Handle write responses received from the server sync calls.
     * @param stringBuilder buffer containing response body
     * @param mapperHandler {@link MapperHandler} to pass into response results along with server response
     * @return true if successfully handled and data has ben saved to db
     */
    public boolean handleWriteResponse(StringBuilder stringBuilder, MapperHandler mapperHandler) {
        // Create object from response json body
        ResponseSyncWriteSuccess writeRes = GsonUtils.getJsonObject(gson, stringBuilder.toString(), ResponseSyncWriteSuccess.class, null, false);

        // Returns before opening Realm or touching mapperHandler, so every pending mapping is
        // kept.
        if (null == writeRes) {
            Timber.e("handleWriteResponse() writeRes came back null after deserializing from json");
            return false;
        }

        // All three lists use the single response version. Any exception stops the remaining
        // items, skips the version update and returns false. Mappings already removed stay
        // removed.
        try (final Realm realm = DatabaseConfig.getDefaultRealmRefreshed()) {

            /////////////////////////////////
            //                             //
            //          CREATES            //
            //                             //
            //////////////////////////////
            for (ResponseSyncWriteSingleResource createResource : writeRes.getCreated()) {
                // Only creates carry the server remote identifier. The mapper is still looked up
                // by the client uuid.
                handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Create, createResource.getRemoteIdentifier(), mapperHandler.getMapperForUuid(createResource.getUuid()), realm);
                // Removed even when no mapper or processor was found for the uuid.
                removeMapperWithUuid(mapperHandler, createResource.getUuid());
            }

            //////////////////////////////
            //                             //
            //          UPDATES            //
            //                             //
            //////////////////////////////
            for (ResponseSyncWriteSingleResource updateResource : writeRes.getUpdated()) {
                handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Update, mapperHandler.getMapperForUuid(updateResource.getUuid()), realm);
                removeMapperWithUuid(mapperHandler, updateResource.getUuid());
            }

            //////////////////////////////
            //                             //
            //          DELETES            //
            //                             //
            //////////////////////////////
            for (ResponseSyncWriteSingleResource deleteResource : writeRes.getDeleted()) {
                handleWriteResponseSingle(writeRes.getVersion(), CommandAction.Delete, mapperHandler.getMapperForUuid(deleteResource.getUuid()), realm);
                removeMapperWithUuid(mapperHandler, deleteResource.getUuid());
            }

            // Stored only after creates, updates and deletes have all been handled without an
            // exception.
            updateVersion(writeRes.getVersion());
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
