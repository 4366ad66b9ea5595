/*
 * Builds the authenticated request that ends a device's session by targeting that device's token.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONObject;

public class RequestLogout extends RequestBaseAccount {
    private String deviceIdentifier;

    public RequestLogout(String authToken, String deviceIdentifier) {
        super(authToken);
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        // For example, device "d1" gives /account/devices/d1/token. It uses method code 3, like
        // RequestAccountRemove.
        return "/account/devices/" + deviceIdentifier + "/token";
    }

    @Override
    public JSONObject getBody() {
        // Returns a new empty object on each call, not null.
        return new JSONObject();
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
