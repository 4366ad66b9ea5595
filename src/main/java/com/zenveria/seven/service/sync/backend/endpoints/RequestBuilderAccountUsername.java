/*
 * Builds an unauthenticated GET for one account by username, with only the common headers and no
 * body.
 */
package com.zenveria.seven.service.sync.backend.endpoints;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilderAccountUsername extends RequestBase {
    private String userName;
    private Map<String, String> headers;

    public RequestBuilderAccountUsername(String userName) {
        this.userName = userName;

        headers = new HashMap<>();
        headers.putAll(getCommonHeaders());
    }

    @Override
    public Object getArguments() {
        return userName;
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
    public int getMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getPath() {
        // The name is appended as is: "demo_user" gives /accounts/demo_user, and a null name gives
        // /accounts/null.
        return "/accounts/" + userName;
    }
}
