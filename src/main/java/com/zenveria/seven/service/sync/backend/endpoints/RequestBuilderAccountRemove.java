/*
 * Builds an authenticated DELETE of /account with the common headers plus the Authorization
 * header; it has no arguments and sends an empty JSON object as its body.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderAccountRemove extends RequestBase {
    private Map<String, String> headers = new HashMap<>();

    public RequestBuilderAccountRemove(String authorization) {
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(authorization));
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public JSONObject getBody() {
        // Returns a new empty object on every call rather than null, so the request always has a
        // body.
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
        return "/account";
    }
}
