/*
 * Describes the authenticated request that drops one device's token: method code 3 on a path built
 * from the device identifier, an empty JSON body, and common plus authorization headers.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderLogout extends RequestBaseAccount {

    private String deviceIdentifier;
    private Map<String, String> headers;

    public RequestBuilderLogout(String token, String deviceIdentifier) {
        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(token));
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        // For example, identifier "abc" gives "/account/devices/abc/token"; a null identifier puts
        // "null" in the path.
        return "/account/devices/" + deviceIdentifier + "/token";
    }

    @Override
    public JSONObject getBody() {
        return new JSONObject();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Object getArguments() {
        return null;
    }

}
