/*
 * Describes the authenticated account-removal request, which sends an empty JSON body to /account.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONObject;

public class RequestAccountRemove extends RequestBaseAccount {
    /**
     * Never sent to the server; callers read it back only through requestedRemoveLocalData.
     */
    private boolean removeData;

    public RequestAccountRemove(String authToken, boolean removeData) {
        super(authToken);
        this.removeData = removeData;
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account";
    }

    @Override
    public JSONObject getBody() {
        // Returns a new empty object on each call, not null.
        return new JSONObject();
    }

    @Override
    public Object getArguments() {
        return null;
    }

    public boolean requestedRemoveLocalData() {
        return removeData;
    }
}
