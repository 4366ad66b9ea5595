/*
 * Sends method code 3 with no body to "/account/challenge-link", the path
 * RequestCreateChallengeLink uses with code 0. Only the bearer token differs between instances.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class RequestDeleteChallengeLink extends RequestBaseSocial {
    public RequestDeleteChallengeLink(@Nullable String bearer) {
        super(bearer);
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return "/account/challenge-link";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
