/*
 * Describes the request that gets a token for a device. The auth identity, device details, auth
 * provider, converted auth arguments and an optional push token go into one JSON body built at
 * construction. Only the common headers are sent, and the dev flag selects the path.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderAcquireToken extends RequestBaseAccount {

    private final boolean dev;
    private Map<String, String> headers;
    private JSONObject body;

    public RequestBuilderAcquireToken(final Map<String, String> digitsAuthArguments, String pushToken, String authProvider, String authId, String deviceId, String deviceFamily, String deviceOs, boolean dev) {
        this.dev = dev;
        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
        body = new JSONObject();
        try {
            body.put("auth_id", authId);
            body.put("device_identifier", deviceId);
            body.put("device_family", deviceFamily);
            body.put("device_os", deviceOs);
            body.put("auth_provider", authProvider);
            body.put("auth_arguments", getAuthArgumentsJson(digitsAuthArguments));
            // Without a push token the key is left out of the body.
            if (pushToken != null) {
                body.put("push_token", pushToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * dev true gives "/dev/tokens", otherwise "/tokens".
     */
    @Override
    public String getPath() {return dev ? "/dev/tokens" : "/tokens";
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
    public Object getArguments() {
        return null;
    }

}
