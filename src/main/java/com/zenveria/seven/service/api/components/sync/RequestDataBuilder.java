/*
 * Builds sync request objects from stored sync state and the local database. A read request
 * carries the stored sync version, or 0, along with a stored counter and the token. A write
 * request asks every change processor for creates, then updates, then deletes, turns each command
 * object's arguments into JSON grouped under the processor's command code, and raises a mapper
 * event for each command. It returns null when there is nothing to send or when collecting fails.
 */
package com.zenveria.seven.service.api.components.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.service.api.components.RequestBuilder;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncRead;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.service.api.components.sync.mapper.MapperChangeListener;
import com.zenveria.seven.legacy.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestDataBuilder extends RequestBuilder {
    private List<ChangeProcessor> changeProcessors;
    private MapperChangeListener mapperChangeListener;
    private Gson gson;

    public RequestDataBuilder(Context context, List<ChangeProcessor> changeProcessors, MapperChangeListener mapperChangeListener){
        super(context);

        this.changeProcessors = changeProcessors;
        this.mapperChangeListener = mapperChangeListener;
        this.gson = new Gson();
    }

    private long getCurrentVersion(){
        return AppPreferences.getInstance(getContext()).getSyncVersion();
    }

    /**
     * Returns one object keyed by command code, each key holding an array of argument objects with
     * a uuid added. Processors that yield nothing leave no key, so a Plan processor with two
     * commands gives {"plan":[{...,"uuid":a},{...,"uuid":b}]}.
     */
    private JSONObject getLocalChanges(CommandAction action, Realm realm) throws ValidationErrorException, JSONException {
        JSONObject changes = new JSONObject();

        for(ChangeProcessor processor : changeProcessors){
            List<CommandObject> commandObjects = new ArrayList<>();

            // Get Local Changes Based on Command Action
            switch(action){
                case Create:
                    commandObjects = processor.getLocalCreates(realm);
                    break;
                case Update:
                    commandObjects = processor.getLocalUpdates(realm);
                    break;
                case Delete:
                    commandObjects = processor.getLocalDeletes(realm);
                    break;

                default:
                    break;
            }

            JSONArray commandObjectsJSON = new JSONArray();

            // Iterate Command Objects
            for(CommandObject commandObject : commandObjects){

                // Serialize Arguments
                String jsonString = gson.toJson(commandObject.getArguments());
                JSONObject commandObjectJSON = null;

                // Parse JSON to JSONObject, skipping arguments that cannot be parsed
                try {
                    // Arguments that Gson turns into something other than a JSON object, such as
                    // the text null for a null value, throw here and are left out of the payload.
                    commandObjectJSON = new JSONObject(jsonString);
                } catch (JSONException e) {
                }

                // The mapper entry below is still added when the arguments were dropped, so there
                // can be more mappers than commands sent.
                if(commandObjectJSON != null){
                    commandObjectJSON.put("uuid", commandObject.getUuid());
                    commandObjectsJSON.put(commandObjectJSON);
                }

                //Add Mapper Entry
                mapperChangeListener.onNewMapper(
                        new Mapper(
                                commandObject.getSourceObjectId(),
                                commandObject.getUuid(),
                                commandObject.getSourceObjectClass(),
                                commandObject.getCommandType()
                        )
                );
            }

            // Empty arrays are skipped, so an action with no changes gives an empty object, which
            // getWriteRequest reads as nothing to send.
            if(commandObjectsJSON.length() > 0) {
                // Add JSON Command Array
                changes.put(
                        processor.getCommandType().getCommandCode(),
                        commandObjectsJSON
                );
            }
        }

        return changes;
    }

    private int getTimesScrewedUpValue(){
        return AppPreferences.getInstance(getContext()).getSyncTimesScrewedUpValue();
    }

    public RequestBuilderSyncRead getReadRequest(){
        return new RequestBuilderSyncRead(
                getCurrentVersion(),
                getTimesScrewedUpValue(),
                getToken()
        );
    }

    public RequestBuilderSyncRead getReadRequestFromZero(){
        return new RequestBuilderSyncRead(
                0L,
                getTimesScrewedUpValue(),
                getToken()
        );
    }

    /**
     * The mappers are reset first so that they reflect only the commands of this request. They are
     * reset again on failure, but left in place when null is returned because there were no
     * changes.
     */
    public RequestBuilderSyncWrite getWriteRequest(){
        // Reset Mapper List
        mapperChangeListener.onResetMapper();

        // Initiate Realm Connection
        Realm realm = null;

        try{
            // Get Default Realm Connection
            realm = DatabaseConfig.getDefaultRealm();

            // Get Local Change Commands
            JSONObject createCommands = getLocalChanges(CommandAction.Create, realm);
            // All three passes share one Realm, and each pass adds its own mapper entries in
            // create, update, delete order.
            JSONObject updateCommands = getLocalChanges(CommandAction.Update, realm);
            JSONObject deleteCommands = getLocalChanges(CommandAction.Delete, realm);

            // Verify Local Changes
            if((createCommands.length() == 0) && (updateCommands.length() == 0) && (deleteCommands.length() == 0)){
                // No Local Changes
                Log.v("getWriteRequest()", "WRITE request empty. Nothing to do here.");
                return null;
            }

            return new RequestBuilderSyncWrite(
                    getCurrentVersion(),
                    getTimesScrewedUpValue(),
                    getToken(),
                    createCommands,
                    updateCommands,
                    deleteCommands
            );

        } catch (Exception e){
            // Catch Exceptions
            if(e instanceof ValidationErrorException){
                // Log Validation Error Exceptions
                ErrorHandler.logError(e, "ValidationError", true);
            } else {
                // Log General Case
                ErrorHandler.logError(e, "DataProcessorCoordinator#getWriteRequest()",true);
                e.printStackTrace();
            }

            // Reset Mapper List
            mapperChangeListener.onResetMapper();

            // Any failure, including a ValidationErrorException from a processor, returns null,
            // the same result as having no changes.
            return null;

        } finally {
            // Close Realm Connection
            if(realm != null){
                // Runs on every path, including the early null return when there are no changes.
                realm.close();
            }
        }
    }
}
