/*
 * Describes one HTTP call to the email auth service. Subclasses supply the method code, path, JSON
 * body, headers and type tag. For their headers they pick either the public set or the public set
 * plus a bearer token.
 */
package com.zenveria.seven.service.emailAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class RequestBase {

    public abstract int getMethod();

    public abstract String getPath();

    public abstract BaseType getType();

    public abstract JSONObject getBody();

    public abstract Map<String, String> getHeaders();

    private static final String GATE_KEY = "YOUR_GATE_KEY";
    private static final String GATE_KEY_DEV = "YOUR_DEV_GATE_KEY";

    private String getGateKey() {
        return GATE_KEY;
    }

    /**
     * Starts from a new public header map and adds an Authorization entry. For example, token
     * "abc" gives "Bearer abc".
     */
    public Map<String, String> getAuthHeaders(String token){
        Map<String, String> headers = getPublicHeaders();
        headers.put("Authorization", String.format("Bearer %s", token));

        return headers;
    }

    /**
     * Builds a new map on every call, so adding entries to it never affects another request.
     */
    public Map<String, String> getPublicHeaders(){
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Name", "seven_workouts");
        headers.put("GateKey", getGateKey());
        headers.put("X-Device-OS", "android");

        return headers;
    }
}
