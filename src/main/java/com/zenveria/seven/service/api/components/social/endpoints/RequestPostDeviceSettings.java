/*
 * Uploads the settings of one device. The constructor serializes the RODeviceSettings with Gson
 * and parses that text into the body, and getPath places the device identifier in the URL.
 * getMethod returns code 1.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import com.google.gson.Gson;
import com.zenveria.seven.model.data.remotemodel.objects.RODeviceSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPostDeviceSettings extends RequestBaseSocial {

    private String deviceIdentifier;
    private JSONObject body;

    public RequestPostDeviceSettings(String accessToken, String deviceIdentifier, RODeviceSettings deviceSettings) {
        super(accessToken);
        this.deviceIdentifier = deviceIdentifier;
        try {
            // Because the body passes through a Gson string, its keys follow the Gson field names
            // of RODeviceSettings. On a JSONException the body stays null, and getBody then
            // returns null.
            body = new JSONObject(new Gson().toJson(deviceSettings, RODeviceSettings.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        // Identifier d1 gives /account/devices/d1/settings.
        return "/account/devices/" + deviceIdentifier + "/settings";
    }
}
