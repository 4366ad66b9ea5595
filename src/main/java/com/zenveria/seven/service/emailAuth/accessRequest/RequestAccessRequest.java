/*
 * Asks the auth service to start email sign-in for an address and language. It sends only the
 * public headers to the access-requests path, with the JSON body built once in the constructor.
 */
package com.zenveria.seven.service.emailAuth.accessRequest;

import android.os.Build;

import com.zenveria.seven.service.emailAuth.BaseType;
import com.zenveria.seven.service.emailAuth.RequestBase;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAccessRequest extends RequestBase {

    private String email;
    private String language;
    private JSONObject body;

    public RequestAccessRequest(String email, String language) {
        this.email = email;
        this.language = language;

        // If a put throws, the exception is only printed, and `getBody` then returns whatever
        // fields were added before the failure.
        try {
            body = new JSONObject();
            body.put("email", email);
            body.put("language", language);
            // True only on devices running API level 23 (Android M) or later.
            body.put("include_deeplink", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Map<String, String> getHeaders() {
        return getPublicHeaders();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getPath() {
        return "/v1/access-requests";
    }

    @Override
    public BaseType getType() {
        return BaseType.ACCESS_REQUEST;
    }
}
