/*
 * Builds the authenticated fetch of the current account, using method code 0 with no body.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONObject;

public class RequestGetAccount extends RequestBaseAccount {

    public RequestGetAccount(String authToken) {
        super(authToken);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account";
    }

    @Override
    public JSONObject getBody() {
        // No body is sent, so this returns null.
        return null;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
