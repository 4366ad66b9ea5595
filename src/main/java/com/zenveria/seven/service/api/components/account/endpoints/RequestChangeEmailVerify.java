/*
 * Builds the authenticated request that confirms an email change. It sends the new address, the
 * received code and the provider credentials.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROAuthProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestChangeEmailVerify extends RequestBaseAccount {
    private JSONObject body = new JSONObject();

    public RequestChangeEmailVerify(String authToken, String email, String code, ROAuthProvider authProvider, String secret) {
        super(authToken);

        // authProvider must be non-null, since getValue on null throws NullPointerException, which
        // escapes the JSONException catch. A JSONException instead leaves the keys put so far.
        try {
            body.put("email", email);
            body.put("code", code);
            body.put("auth_provider", authProvider.getValue());
            // The base class builds the auth arguments from the provider and secret.
            body.put("auth_arguments", getAuthArgumentsJson(authProvider, secret));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getPath() {
        return "/account/change-email-requests";
    }

    @Override
    public JSONObject getBody() {
        return body;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
