/*
 * Builds the authenticated request that asks to change the account email, sending the new address
 * and language.
 */
package com.zenveria.seven.service.api.components.account.endpoints;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestChangeEmail extends RequestBaseAccount {
    private JSONObject body = new JSONObject();

    public RequestChangeEmail(String authToken, String email, String language) {
        super(authToken);

        try {
            body.put("email", email);
            body.put("language", language);
            // Always true; callers have no way to turn it off.
            body.put("include_deeplink", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPath() {
        // Same path as RequestChangeEmailVerify, which uses method code 2 where this one uses 1.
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
