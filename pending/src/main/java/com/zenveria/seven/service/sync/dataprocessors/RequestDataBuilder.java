/*
 * Builds the request objects for the sync endpoints from values stored in AppPreferences: sync
 * version, token, device id, the error counter and the auth id. For a write request it asks every
 * change processor for its local creates, updates and deletes from one Realm instance. Each
 * command's arguments are converted to JSON and tagged with the command uuid. For every command a
 * Mapper is recorded through the listener, so the write response can later be matched back to
 * local objects. When there is nothing to send, or collection fails, the write request is null.
 */
package com.zenveria.seven.service.sync.dataprocessors;

import android.content.Context;

import com.google.gson.Gson;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountRemove;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountSignup;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountUsername;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAcquireToken;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderLogout;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderSyncRead;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.mapper.MapperChangeListener;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.AuthProviders;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceFamily;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceOs;
import com.zenveria.seven.ui.handlers.DigitsAccountHandler;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestDataBuilder {

    private Context context;
    private List<ChangeProcessor> changeProcessors;
    private Gson gson;
    /**
     * Receives a Mapper for each outgoing command, and a reset before and after a failed
     * collection.
     */
    private MapperChangeListener mapperChangeListener;

    RequestDataBuilder(Context context, List<ChangeProcessor> changeProcessors,
                       MapperChangeListener mapperChangeListener) {
        this.context = context;
        this.changeProcessors = changeProcessors;
        this.mapperChangeListener = mapperChangeListener;
        gson = new Gson();
    }


    private long getCurrentVersion() {
        return AppPreferences.getInstance(context).getSyncVersion();
    }

    /**
     * Returns one JSON object keyed by each processor's command code, with an array of command
     * objects as the value. For example, if the processor whose code is custom_workout returns two
     * creates, the result is {"custom_workout":[{...,"uuid":...},{...,"uuid":...}]}. Processors
     * with nothing for this action add no key.
     */
    private JSONObject getLocalChanges(CommandAction commandAction, Realm realm)
            throws ValidationErrorException, JSONException {

        JSONObject actionsOfActionObj = new JSONObject();

        for (ChangeProcessor processor : changeProcessors) {

            List<CommandObject> objects = new ArrayList<>();

            switch (commandAction) {
                case Create:
                    objects = processor.getLocalCreates(realm);
                    break;
                case Update:
                    objects = processor.getLocalUpdates(realm);
                    break;
                case Delete:
                    objects = processor.getLocalDeletes(realm);
                    break;
            }

            JSONArray commandArray = new JSONArray();

            for (CommandObject command: objects) {

                // Gson serializes the arguments and the result is re-parsed as a JSONObject so the
                // uuid can be added. If the arguments do not serialize to a JSON object, the
                // JSONException is swallowed and this command is left out of the array.
                String commandString = gson.toJson(command.getArguments());
                JSONObject commandObject = null;
                try {
                    commandObject = new JSONObject(commandString);
                } catch (JSONException ignored) {}

                if (commandObject != null) {
                    commandObject.put("uuid", command.getUuid());
                    commandArray.put(commandObject);
                }

                // A mapper is recorded for every command, including one left out above. It links
                // the uuid to the source object id, class and command type.
                mapperChangeListener.onNewMapper(new Mapper(command.getSourceObjectId(), command.getUuid(),
                        command.getSourceObjectClass(), command.getCommandType()));
            }

            if (commandArray.length() > 0) {
                actionsOfActionObj.put(processor.getCommandType().getCommandCode(), commandArray);
            }
        }

        return actionsOfActionObj;
    }

    private int getTimesScrewedUpValue() {
        return AppPreferences.getInstance(context).getSyncTimesScrewedUpValue();
    }

    /**
     * Formats the stored sync token as a bearer credential for the logout, read, remove-account
     * and write requests.
     */
    private String getToken() {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        return "Bearer " + appPreferences.getSyncToken();
    }




    /**
     * Combines the account credentials with the stored auth id and device id, the Digits provider
     * code, the Android OS code and the device family. The family is Phone or Tablet depending on
     * CommonUtils.isPhone for the application context.
     */
    RequestBuilderAcquireToken getAcquireTokenRequest(boolean enableCensor) {
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        String digitsId = appPreferences.getSyncDigitsId();
        String deviceToken = appPreferences.getSyncDeviceId();

        DigitsAccountHandler accountHandler =  new DigitsAccountHandler(context, null);

        return new RequestBuilderAcquireToken(accountHandler.getAccountCredentials(),
                AuthProviders.Digits.getCode(), digitsId, deviceToken,
                CommonUtils.isPhone(SevenApplication.getAppContext()) ? DeviceFamily.Phone.getCode() : DeviceFamily.Tablet.getCode(),
                DeviceOs.Android.getCode(), enableCensor);
    }

    RequestBuilderLogout getLogoutRequest() {
        String deviceSyncId = AppPreferences.getInstance(context).getSyncDeviceId();
        return new RequestBuilderLogout(getToken(), deviceSyncId);
    }

    RequestBuilderSyncRead getReadRequest() {
        return new RequestBuilderSyncRead(getCurrentVersion(),
                getTimesScrewedUpValue(), getToken());
    }

    RequestBuilderAccountRemove getRemoveAccountRequest() {
        return new RequestBuilderAccountRemove(getToken());
    }

    RequestBuilderAccountSignup getSignupRequest(RequestBuilderAccountSignup.SignupData signupData, boolean enableCensor) {
        DigitsAccountHandler accountHandler =  new DigitsAccountHandler(context, null);

        return new RequestBuilderAccountSignup(accountHandler.getAccountCredentials(),
                AuthProviders.Digits.getCode(), signupData, enableCensor);
    }

    /**
     * Returns null instead of a request when the name is null or is shorter than three characters.
     * It also returns null when the name has any character outside \w, which covers letters,
     * digits and underscore, since Pattern.matches must match the whole string, or when it equals
     * admin, seven or perigee in any case. For example, "ab" and "Seven" give null, and "bob_1"
     * gives a request.
     */
    RequestBuilderAccountUsername getUsernameRequest(String username) {
        if (username == null || !Pattern.matches("[\\w]{3,}", username)
                || username.equalsIgnoreCase("admin")
                || username.equalsIgnoreCase("seven")
                || username.equalsIgnoreCase("perigee")) {
            return null;
        } else {
            return new RequestBuilderAccountUsername(username);
        }
    }

    RequestBuilderSyncWrite getWriteRequest() {
        // Resetting first ensures the mapper list holds only the commands of the request being
        // built.
        mapperChangeListener.onResetMapper();

        // One Realm instance serves all three passes and is closed in finally on every path.
        Realm realm = Realm.getDefaultInstance();


        try {
            JSONObject createObj = getLocalChanges(CommandAction.Create, realm);
            JSONObject updateObj = getLocalChanges(CommandAction.Update, realm);
            JSONObject deleteObj = getLocalChanges(CommandAction.Delete, realm);

            // A request is built only if at least one action produced a key; otherwise the method
            // falls through to return null.
            if (createObj.length() != 0 || updateObj.length() != 0 || deleteObj.length() != 0) {
                return new RequestBuilderSyncWrite(getCurrentVersion(),
                        getTimesScrewedUpValue(), getToken(), createObj, updateObj, deleteObj);
            }

        } catch (Exception e) {
            // Validation errors are logged by message only, while other exceptions are logged with
            // the exception and a stack trace.
            if (e instanceof ValidationErrorException) {
                ErrorHandler.logError(e.getMessage(), "ValidationError", true);

            } else {
                ErrorHandler.logError(e, "DataProcessorCoordinator#getWriteRequest()", true);
                e.printStackTrace();
            }

            // No request will be sent, so mappers recorded by passes that already finished are
            // dropped.
            mapperChangeListener.onResetMapper();
        } finally {
            realm.close();
        }

        // Null means both "no local changes" and "collection failed"; callers cannot tell these
        // apart from the return value.
        return null;
    }
}
