/*
 * Builds a bodyless challenge query with method code 0, adding optional challenge_id and status
 * filters to the path at construction.
 */
package com.zenveria.seven.legacy.service.api.components.social.endpoints;

import com.zenveria.seven.model.data.remotemodel.enums.ROOneOnOneChallengeStatus;

import org.json.JSONObject;

public class RequestGetChallenges extends RequestBaseSocial {

    private String path = "/account/challenges";
    private long challengeId;
    private long status;

    public RequestGetChallenges(String authHeader, Long challengeId, ROOneOnOneChallengeStatus status) {
        super(authHeader);
        // The question mark is added only if at least one filter is set, and the ampersand only if
        // both are. An id of 5 alone gives /account/challenges?challenge_id=5, while both give
        // ?challenge_id=5&status= followed by the status value.
        if (challengeId != null || status != null) {
            path += "?";
            if (challengeId != null) {
                path += "challenge_id=" + challengeId;
                if (status != null) path += "&";
            }
            if (status != null) path += "status=" + status.getValue();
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
