/*
 * Builds a bodyless request with method code 0 for one challenge's workouts, with the path fixed
 * at construction.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestGetChallengeWorkouts extends RequestBaseSocial {

    private String path;

    public RequestGetChallengeWorkouts(String authHeader, Long challengeId) {
        super(authHeader);
        // String concatenation turns a null challengeId into the text null, giving
        // /account/challenges/null/workouts.
        path = "/account/challenges/" + challengeId + "/workouts";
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
    public JSONObject getBody() {
        return null;
    }

    @Override
    public Object getArguments() {
        return null;
    }
}
