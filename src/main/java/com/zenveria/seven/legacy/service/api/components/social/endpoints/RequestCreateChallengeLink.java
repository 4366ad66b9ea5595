/*
 * Builds a bodyless social request for the challenge-link path with method code 0; the delete
 * request uses the same path and differs only in its method code.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestCreateChallengeLink extends RequestBaseSocial {

    public RequestCreateChallengeLink(String authHeader) {
        super(authHeader);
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
