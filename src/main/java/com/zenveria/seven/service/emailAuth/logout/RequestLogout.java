/*
 * Describes a DELETE on the access-token path that carries no body and is authorized with the
 * given access token; its LOGOUT type makes a success become an empty ResponseLogout.
 */
package com.zenveria.seven.service.emailAuth.logout;

import com.android.volley.Request;
import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.RequestBase;

import java.util.Map;

import org.json.JSONObject;

public class RequestLogout extends RequestBase {

    private String accessToken;

    public RequestLogout(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The public headers go in first and the auth headers for the token are added on top, so a
        // key present in both takes the auth value.
        Map<String, String> headers = getPublicHeaders();
        headers.putAll(getAuthHeaders(accessToken));
        return  headers;
    }

    @Override
    public int getMethod() {
        return Request.Method.DELETE;
    }

    @Override
    public String getPath() {
        return "/v2/access-tokens";
    }

    @Override
    public BaseType getType() {
        return BaseType.LOGOUT;
    }
}
