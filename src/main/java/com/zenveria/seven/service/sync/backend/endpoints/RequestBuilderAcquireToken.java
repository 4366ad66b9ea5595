/*
 * Builds the POST that obtains a token: the auth id, device details, auth provider and credential
 * header values go into one JSON body. Only the common headers are sent, and the dev flag chooses
 * the path. getArguments always returns null.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderAcquireToken extends RequestBase {
    /**
     * Final and set once in the constructor, so the path a builder returns never changes after
     * construction.
     */
    private final boolean dev;
    private Map<String, String> headers;
    private JSONObject body;

    public RequestBuilderAcquireToken(Map<String, String> authHeaders,
                                      String authProvider,
                                      String authId,
                                      String deviceIdentifier,
                                      String deviceFamily,
                                      String deviceOs,
                                      final boolean dev) {
        this.dev = dev;

        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());

        // Build body
        body = new JSONObject();

        // Null inputs leave their keys out of the body, since org.json's put removes a key given
        // null.
        try {
            body.put("auth_id", authId);
            body.put("device_identifier", deviceIdentifier);
            body.put("device_family", deviceFamily);
            body.put("device_os", deviceOs);
            body.put("auth_provider", authProvider);
            body.put("auth_arguments", getAuthArgumentsJson(authHeaders));
        } catch (JSONException e) {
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
        return dev ? "/dev/tokens" : "/tokens";
    }
}
