package com.zenveria.seven.service.api.components.social.endpoints;

import org.json.JSONObject;

public class RequestFeedGetComments extends RequestBaseSocial {

    public RequestFeedGetComments(String bearer, long activityId) {
        super(bearer);
        setActivityId(activityId);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * Reads from "/api/v2", the same base RequestFeedAddComment posts to.
     */
    @Override
    public String getBasePath() {
        return "/api/v2";
    }

    @Override
    public String getPath() {
        return "/account/feed-activities/"+getActivityId()+"/comments";
    }

    @Override
    public JSONObject getBody() {
        return null;
    }
}
