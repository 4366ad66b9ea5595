/*
 * Requests "/account/challenge-link" with method code 0 and no body. RequestDeleteChallengeLink
 * targets the same path with code 3, so the method code alone separates the two.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class RequestCreateChallengeLink extends RequestBaseSocial {
    public RequestCreateChallengeLink(@Nullable String bearer) {
        super(bearer);
    }

    @Override
    public int getMethod() {
        return 0;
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
