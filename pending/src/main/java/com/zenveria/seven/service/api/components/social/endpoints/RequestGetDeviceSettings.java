/*
 * Reads the settings of one device with method code 0. The identifier is kept in its own field
 * instead of the base ids and goes straight into "/account/devices/{id}/settings", so null becomes
 * "null".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetDeviceSettings extends RequestBaseSocial {
    private String deviceIdentifier;

    public RequestGetDeviceSettings(String bearer, String deviceIdentifier) {
        super(bearer);
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/devices/"+deviceIdentifier+"/settings";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
