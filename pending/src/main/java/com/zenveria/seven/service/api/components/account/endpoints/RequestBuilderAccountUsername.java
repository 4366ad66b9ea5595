/*
 * Describes an unauthenticated lookup of a username: method code 0 with the name in the path,
 * common headers only, no body, and the name returned as the argument.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderAccountUsername extends RequestBaseAccount {

    private String userName;
    private Map<String, String> headers;

    public RequestBuilderAccountUsername(String userName) {
        this.userName = userName;
        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        // The name is appended as given, so a null name gives "/accounts/null".
        return "/accounts/" + userName;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Object getArguments() {
        return userName;
    }

}
