/*
 * Builds a social request whose JSON body holds one referral code, sent to the referral-link path
 * with method code 2, the only request in this package that uses that code.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAddReferrer extends RequestBaseSocial {

    private JSONObject body = new JSONObject();

    public RequestAddReferrer(String authHeader, String referralCode) {
        super(authHeader);
        try {
            // If this put throws, the trace is printed and the body stays an empty object.
            body.put("referral_code", referralCode);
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
        return "/account/referral-link";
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
