/*
 * Builds a social request that sends the given referral code as "referral_code" in a JSON body to
 * "/account/referral-link". It uses method code 2, which no other request in this package uses.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestAddReferrer extends RequestBaseSocial {

    /**
     * Filled once in the constructor. A JSONException there is only printed, and the body is then
     * sent without the key.
     */
    private JSONObject body = new JSONObject();

    public RequestAddReferrer(@Nullable String bearer, String referralCode) {
        super(bearer);
        try {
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
