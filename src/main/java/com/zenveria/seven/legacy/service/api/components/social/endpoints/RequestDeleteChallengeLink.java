/*
 * Builds a bodyless social request for the challenge-link path with method code 3; the create
 * request uses the same path with code 0.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestDeleteChallengeLink extends RequestBaseSocial {

    public RequestDeleteChallengeLink(String authHeader) {
        super(authHeader);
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
