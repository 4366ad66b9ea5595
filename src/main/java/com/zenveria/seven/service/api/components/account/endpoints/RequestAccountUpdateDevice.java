/*
 * Builds the authenticated request that updates a registered device. It addresses the device by
 * identifier in the path and sends the app version plus an optional push token as the body.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccountUpdateDevice extends RequestBaseAccount {
    private JSONObject body;
    /**
     * Not put in the body; used only to form the path, e.g. identifier "d1" gives
     * /account/devices/d1.
     */
    private String identifier;

    public RequestAccountUpdateDevice(String token, String identifier, String appVersion, @Nullable String pushToken) {
        super(token);
        this.identifier = identifier;
        body = new JSONObject();
        try {
            body.put("app_version", appVersion);

            // Without a push token the body holds only app_version.
            if (pushToken != null)
                body.put("push_token", pushToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getPath() {
        return "/account/devices/" + identifier;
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
