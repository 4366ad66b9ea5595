/*
 * Reads challenges with method code 0. The constructor can narrow the list by a challenge id and a
 * status value, which it adds as query parameters.
 */
package com.zenveria.seven.service.api.components.social.endpoints;

import androidx.annotation.Nullable;

import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;

import org.json.JSONObject;

public class RequestGetChallenges extends RequestBaseSocial {
    private String path = "/account/challenges";
    private long challengeId;
    private long status;

    public RequestGetChallenges(@Nullable String bearer, @Nullable Long challengeId, @Nullable ROOneOnOneChallengeStatus status) {
        super(bearer);
        // "?" is added only when a filter exists, and "&" only when both do. No filters give
        // "/account/challenges", id 5 alone gives "?challenge_id=5", and both give
        // "?challenge_id=5&status=" followed by the status value.
        if (challengeId != null || status != null){
            path += "?";
            if (challengeId != null){
                path += "challenge_id="+challengeId;
                if (status != null){
                    path += "&";
                }
            }
            if (status != null){
                path += "status="+status.getValue();
            }
        }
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
