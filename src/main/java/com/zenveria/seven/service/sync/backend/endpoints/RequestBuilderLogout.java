/*
 * Builds an authenticated DELETE of the token for one device, with the common and Authorization
 * headers, no arguments and an empty JSON body.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderLogout extends RequestBase {
    private String deviceIdentifier;
    private Map<String, String> headers = new HashMap<>();

    public RequestBuilderLogout(String authorization, String deviceIdentifier) {
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(authorization));

        // Only getPath reads this field.
        this.deviceIdentifier = deviceIdentifier;
    }

    @Override
    public Object getArguments() {
        return null;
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
    public int getMethod() {
        return Request.Method.DELETE;
    }

    @Override
    public String getPath() {
        // For device identifier abc123 the path is /account/devices/abc123/token; the identifier
        // is inserted without encoding.
        return "/account/devices/" + deviceIdentifier + "/token";
    }
}
