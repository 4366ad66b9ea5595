/*
 * Builds the lookup of an account by username, sent with no authorization headers and no body,
 * with the username in the path.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONObject;

public class RequestAccountUsername extends RequestBaseAccount {
    private String userName;

    public RequestAccountUsername(String username) {
        super(null);
        this.userName = username;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        // For example, "sam" gives /accounts/sam; the value is appended as given.
        return "/accounts/" + userName;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Object getArguments() {
        // Hands the username back as the request's arguments.
        return userName;
    }
}
