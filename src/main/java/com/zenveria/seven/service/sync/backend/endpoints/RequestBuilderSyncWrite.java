/*
 * Builds the authenticated POST to /account/sync/<version> with the same four header groups as the
 * sync read. Its body groups the created, updated and deleted JSON objects supplied by the caller.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderSyncWrite extends RequestBase {
    private long version;
    private Map<String, String> headers;
    private JSONObject body;

    public RequestBuilderSyncWrite(long version, int timesScrewedUp, String authorization, JSONObject created, JSONObject updated, JSONObject deleted) {
        this.version = version;

        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(authorization));
        headers.putAll(getEncodingHeaders());
        headers.putAll(getTimesScrewedUpHeaders(timesScrewedUp));

        // Build body
        body = new JSONObject();

        // A group passed as null is left out of the body, because org.json's put removes a key
        // given null.
        try {
            body.put("created", created);
            body.put("updated", updated);
            body.put("deleted", deleted);
        } catch (JSONException e) {
            // The trace is printed and the constructor still returns, keeping the keys put before
            // the failure.
            e.printStackTrace();
        }
    }

    @Override
    public Object getArguments() {
        return null;
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getPath() {
        return "/account/sync/" + version;
    }
}
