/*
 * Describes the authenticated request for removing the account. It uses method code 3 on
 * "/account", sends an empty JSON body and returns no arguments.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderAccountRemove extends RequestBaseAccount {

    private Map<String, String> headers;

    public RequestBuilderAccountRemove(String token) {
        headers = new HashMap<>();
        // Authorization headers are added after the common ones, so on a shared key the token's
        // value wins.
        headers.putAll(getCommonHeaders());
        headers.putAll(getAuthorizationHeaders(token));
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
        return new JSONObject();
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
