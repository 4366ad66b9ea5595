/*
 * Requests the challenges of one account with no body. The path is built once from the account id,
 * and getArguments is overridden to return null.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class RequestGetProfileChallenges extends RequestBaseSocial {

    private String path;

    public RequestGetProfileChallenges(@Nullable String accessToken, String accountId) {
        super(accessToken);
        // Fixed at construction, so later changes cannot alter it. An id "a1" gives
        // /account/a1/challenges.
        path = "/account/" + accountId + "/challenges";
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
        return path;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
