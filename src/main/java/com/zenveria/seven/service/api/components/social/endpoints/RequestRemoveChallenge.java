/*
 * Removes one challenge by id. The path is fixed in the constructor, no body is sent, getMethod
 * returns code 3 and getArguments hands the id back.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import com.zenveria.seven.legacy.service.api.components.social.endpoints.RequestBaseSocial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class RequestRemoveChallenge extends RequestBaseSocial {

    private String path;
    private Long challengeId;

    public RequestRemoveChallenge(@Nullable String accessToken, @NonNull Long challengeId) {
        super(accessToken);
        this.challengeId = challengeId;
        // An id of 42 gives /account/challenges/42.
        path = "/account/challenges/" + challengeId;
    }

    @Override
    public JSONObject getBody() {
        return null;
    }

    @Override
    public int getMethod() {
        return 3;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Object getArguments() {
        // Returns the same boxed id that the path was built from.
        return challengeId;
    }

}
