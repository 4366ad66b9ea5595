/*
 * Asks for the accounts that joined through the user's referral link. Only the access token is
 * needed: the body is null, getMethod returns code 0 and the path is constant.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import org.json.JSONObject;

public class RequestGetReferredFriends extends RequestBaseSocial {

    public RequestGetReferredFriends(String accessToken) {
        super(accessToken);
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getPath() {
        return "/account/referral-link/joined";
    }
}
