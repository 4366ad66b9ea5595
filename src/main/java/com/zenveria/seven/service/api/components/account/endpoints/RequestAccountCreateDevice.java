/*
 * Builds the authenticated request that registers this device on the account. Its JSON body
 * carries the identifier, device family, OS value, app version and an optional push token, and is
 * made once in the constructor. The request framework then reads the method code, path, body and
 * headers from it.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.RODeviceFamily;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccountCreateDevice extends RequestBaseAccount {
    /**
     * Filled only in the constructor. If a put throws JSONException, the stack trace is printed
     * and the body keeps the keys added before it.
     */
    private JSONObject body = new JSONObject();
    public RequestAccountCreateDevice(String token, String identifier, RODeviceFamily deviceFamily, RODeviceOs deviceOs, String appVersion, @Nullable String pushToken) {
        super(token);

        try {
            body.put("identifier", identifier);
            body.put("device_family", deviceFamily.getValue());
            body.put("operating_system", deviceOs.getValue());
            body.put("app_version", appVersion);

            // Without a token, push_token is left out of the body entirely rather than sent as
            // null.
            if (pushToken != null)
                body.put("push_token", pushToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/devices";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
