/*
 * Shared base for the request builders: subclasses supply method, path, headers, body and
 * arguments, and build their header map by merging the package-private helpers below. Each helper
 * returns a new HashMap, and their keys never overlap, so subclasses can putAll them in any order
 * without one entry overwriting another.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestBase {
    public static final String GZIP_HEADERS_VALUE = "gzip";
    private static final String GATE_KEY = "YOUR_GATE_KEY";
    private static final String ORIGIN_DEVICE_IDENTIFIER = "android";

    public abstract Object getArguments();

    /**
     * Copies two credential header values into a JSON object; a header missing from authHeaders
     * yields null, which org.json's put treats as removing the key, so that key is simply absent.
     */
    JSONObject getAuthArgumentsJson(Map<String, String> authHeaders) throws JSONException {
        JSONObject authArguments = new JSONObject();
        authArguments.put("service_provider", authHeaders.get("X-Auth-Service-Provider"));
        authArguments.put("authorization", authHeaders.get("X-Verify-Credentials-Authorization"));
        return authArguments;
    }

    public abstract JSONObject getBody();

    Map<String, String> getAuthorizationHeaders(String authorization) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authorization);
        return headers;
    }

    Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Origin-Device", ORIGIN_DEVICE_IDENTIFIER);
        headers.put("X-App-Version", String.valueOf(404079));
        headers.put("GateKey", GATE_KEY);
        return headers;
    }

    Map<String, String> getEncodingHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", GZIP_HEADERS_VALUE);
        headers.put("Accept-Encoding", GZIP_HEADERS_VALUE);
        return headers;
    }

    public abstract Map<String, String> getHeaders();

    public abstract int getMethod();

    public abstract String getPath();

    /**
     * The count is sent as its decimal string; for example, 3 becomes "3".
     */
    Map<String, String> getTimesScrewedUpHeaders(int n) {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Times-Screwed-Up", Integer.toString(n));
        return headers;
    }
}
