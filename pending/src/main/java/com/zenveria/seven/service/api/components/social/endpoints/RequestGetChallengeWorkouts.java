/*
 * Reads the workouts of one challenge with method code 0. The path is built once from the boxed
 * id, so 12 gives "/account/challenges/12/workouts" and null gives
 * "/account/challenges/null/workouts".
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class RequestGetChallengeWorkouts extends RequestBaseSocial {
    private String path;

    public RequestGetChallengeWorkouts(@Nullable String bearer, Long challengeId) {
        super(bearer);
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
