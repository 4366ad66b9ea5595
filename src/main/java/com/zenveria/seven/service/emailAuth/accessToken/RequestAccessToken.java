/*
 * Describes the POST that trades an email, a code and a device identifier for tokens. The
 * transport layer reads its method, path, headers and JSON body through these overrides, and its
 * ACCESS_TOKEN type makes the reply parse as ResponseAccessToken.
 */
package com.zenveria.seven.service.emailAuth.accessToken;

import com.android.volley.Request;
import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.RequestBase;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccessToken extends RequestBase {

    private String email;
    private String code;
    private String deviceIdentifier;

    private JSONObject body;

    public RequestAccessToken(String email, String code, String deviceIdentifier) {
        this.email = email;
        this.code = code;
        this.deviceIdentifier = deviceIdentifier;

        // The body is built once in the constructor, so every getBody call returns this same
        // object with the keys email, code and device_identifier.
        try {
            body = new JSONObject();
            body.put("email", email);
            body.put("code", code);
            body.put("device_identifier", deviceIdentifier);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Sends only the public headers; unlike RequestLogout, no access-token headers are added.
        return getPublicHeaders();
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getPath() {
        return "/v2/access-tokens";
    }

    @Override
    public BaseType getType() {
        return BaseType.ACCESS_TOKEN;
    }
}
