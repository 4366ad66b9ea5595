/*
 * Builds the authenticated request that sets a new username. The username is sent in the body and
 * also kept for getArguments.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUsernameUpdate extends RequestBaseAccount {
    private JSONObject body = new JSONObject();
    private String username;

    public RequestUsernameUpdate(String authToken, String username) {
        super(authToken);

        // On JSONException the body stays empty, but the username is still stored below.
        try {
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
    public Object getArguments() {
        // Returns the requested username, the same value that was placed in the body.
        return username;
    }
}
