/*
 * Describes the authenticated request that changes the username. It uses method code 2 on
 * "/account/username" with a JSON body holding only the new name. Common and authorization headers
 * are sent, and the name comes back as the argument.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilderUsernameUpdate extends RequestBaseAccount {

    private Map<String, String> headers;
    private JSONObject body;
    private String username;

    public RequestBuilderUsernameUpdate(String token, String username) {
        // Unlike the other builders here, this one passes null to a parent constructor instead of
        // calling the implicit no-argument one.
        super(null);
        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(token));
        body = new JSONObject();
        try {
            // A null username leaves the body empty, since put with null removes the key.
            body.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.username = username;
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getPath() {
        return "/account/username";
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
        return username;
    }

}
