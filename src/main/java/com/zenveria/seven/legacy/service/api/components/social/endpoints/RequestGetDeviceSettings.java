/*
 * Builds a bodyless request with method code 0 for one device's settings path.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetDeviceSettings extends RequestBaseSocial {

    private String deviceIdentifier;

    public RequestGetDeviceSettings(String authHeader, String deviceIdentifier) {
        super(authHeader);
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        // The identifier is kept in its own field rather than among the base ids, so a null value
        // is joined into the path as the text null, not as empty text.
        return "/account/devices/" +
                deviceIdentifier +
                "/settings";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
