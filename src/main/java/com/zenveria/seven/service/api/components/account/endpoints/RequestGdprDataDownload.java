/*
 * Builds the authenticated request for an account data export: method code 1 to
 * /account/data-requests, with no body.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONObject;

public class RequestGdprDataDownload extends RequestBaseAccount {

    public RequestGdprDataDownload(String authToken) {
        super(authToken);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        return "/account/data-requests";
    }

    @Override
    public JSONObject getBody() {
        // Returns null here, where RequestLogout and RequestAccountRemove return an empty object.
        return null;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
